/*
 * Reads the url and name extras, works out the server file name and a target path under the app's
 * external Download directory, shows both, and starts the download at once. Each download builds a
 * new API client for the url's scheme and host. It requests the rest of the path in the background
 * and hands the response to WriteResponseToFile and any failure to DownloadErrorHandler.
 */
package com.meldatro.h5app.activity

import android.os.Bundle
import android.os.Environment
import androidx.databinding.DataBindingUtil
import app.download.DownloadErrorHandler
import app.download.ProgressCallback
import app.download.WriteResponseToFile
import app.network.ApiClient
import app.ui.binding.DownLoadFileBinding
import base.util.setOnSingleClickListener
import com.meldatro.h5app.base.BaseActivity
import common.util.CommonUtils
import mbtrip.mbcloud.com.R
import java.io.File

/**
 * 文件下载页：下载页面要预览的文件（extras url、name；fileId 不用）并显示进度，
 * 下载完由 SaveToMediaStore 存入 Download，再预览或交给其他应用。
 */
class DownLoadFileActivity : BaseActivity() {

    val binding: DownLoadFileBinding by lazy {
        DataBindingUtil.inflate<DownLoadFileBinding>(layoutInflater, R.layout.activity_download_view, null, false)
    }

    // 页面给的文件名（title）
    var fileName: String? = null

    // 下载的目标文件
    var filePath: String = ""

    private var url: String = ""

    // 服务器上的文件名（含扩展名），保存到 Download 时用
    private var fileFullName: String = ""

    companion object {
        const val FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        url = intent.getStringExtra("url") ?: ""
        fileName = intent.getStringExtra("name")
        fileFullName = CommonUtils.fileNameOf(url, fileName ?: "")
        filePath = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileFullName).absolutePath
        binding.title.setTitle(fileName ?: "")
        binding.title.setOnBack { finish() }
        binding.subtitleText.text = fileFullName
        // The button runs the whole download again; the first run starts below without a tap.
        binding.startButton.setOnSingleClickListener { download() }
        download()
    }

    private fun download() {
        val urlArray = url.split("/")
        val baseUrl = urlArray[0] + "//" + urlArray[2]
        val apis = ApiClient.createApis(baseUrl, ProgressCallback(this))
        // substring keeps the leading slash, e.g. "/docs/a.pdf".
        ApiClient.subscribeBackground(apis.downloadFile(url.substring(baseUrl.length)),
            WriteResponseToFile(this, fileFullName), DownloadErrorHandler(this, binding.root))
    }
}
