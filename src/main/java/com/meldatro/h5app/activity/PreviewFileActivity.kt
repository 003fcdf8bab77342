/*
 * Shows a titled screen that passes the filepath extra as a File, the fileFullName extra and the
 * intent's data Uri to the layout's file view; back finishes it.
 */
package com.meldatro.h5app.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.FileViewBinding
import com.meldatro.h5app.base.BaseActivity
import mbtrip.mbcloud.com.R
import java.io.File

/**
 * 文件预览页：extras filepath、fileName、fileFullName 和 data Uri，由 TBSFileView 显示文件。
 */
class PreviewFileActivity : BaseActivity() {

    val binding: FileViewBinding by lazy {
        DataBindingUtil.inflate<FileViewBinding>(layoutInflater, R.layout.activity_tbs_file_preview, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.title.setTitle(intent.getStringExtra("fileName") ?: "")
        binding.title.setOnBack { finish() }
        // Missing extras become "", so an absent filepath gives File(""), while the data Uri may
        // be null.
        binding.fileView.showFile(File(intent.getStringExtra("filepath") ?: ""),
            intent.getStringExtra("fileFullName") ?: "", intent.data)
    }
}
