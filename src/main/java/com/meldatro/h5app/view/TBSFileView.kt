package com.meldatro.h5app.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import app.util.AppUtils
import app.util.LogUtils
import app.util.ToastUtils
import app.util.getFileUri
import app.util.getProxyInfo
import app.util.isNetworkAvailable
import base.util.FileUtils
import com.tencent.smtt.sdk.TbsReaderView
import com.meldatro.h5app.base.BaseActivity
import com.meldatro.h5app.webview.FileWebView
import mbtrip.mbcloud.com.R
import uk.co.senab.photoview.PhotoView
import java.io.File
import java.net.URLEncoder

/**
 * Shows a local file: images in a PhotoView, other types through TbsReaderView. When preOpen
 * fails, a PDF goes to a bundled web page and any other type goes to FileUtils.openFile.
 */
class TBSFileView : FrameLayout, TbsReaderView.ReaderCallback {

    private lateinit var readerView:TbsReaderView

    // 构造函数重载（兼容不同场景）
    constructor(context: Context) : super(context) {
        readerView= TbsReaderView(context,this)
        addView(readerView, LayoutParams(-1, -1))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        // The served TBS SDK refuses to make a TbsReaderView; showFile then takes the path for a
        // reader that cannot open the file.
        try {
        readerView= TbsReaderView(context,this)
        addView(readerView, LayoutParams(-1, -1))
        } catch (e: IllegalAccessError) {
            LogUtils.debug("dev", "TbsReaderView:$e")
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        readerView= TbsReaderView(context,this)
        addView(readerView, LayoutParams(-1, -1))
    }


    override fun onCallBackAction(p0: Int?, p1: Any?, p2: Any?) {
    }

    // The reader is stopped when the view leaves its window with the page, releasing the open file.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::readerView.isInitialized) readerView.onStop()
    }

    // 显示文件的方法
    fun showFile(file: File,fileFullName: String,uri: Uri?) {
       // A missing file stops here with a toast, and nothing below runs.
       if (TextUtils.isEmpty(file.toString())||!file.exists()){
           ToastUtils.showLoadingToast(context, "文件路径无效！", R.mipmap.ic_load_fail)
           return
       }
        // 定义 TBS 缓存目录

        val tbsReaderTemp = AppUtils.getCacheDirPath() + "/ZSYC/TbsReaderTemp"
        // 检查目录是否存在，不存在则创建
        val tbsReaderTempFile = File(tbsReaderTemp)
        if (!tbsReaderTempFile.exists()) {
            val mkdir = tbsReaderTempFile.mkdirs() // 创建多级目录
            // A failed mkdirs is only logged. The reader is still handed this path.
            if (!mkdir) {
                LogUtils.debug("dev","创建文件夹失败！")
            }
        }

        // 打开文件参数
        val bundle = Bundle()
        // filePath：文件路径
        bundle.putString("filePath", file.toString())
        // tempPath：临时文件目录
        bundle.putString("tempPath", tbsReaderTemp)
        if(AppUtils.IMAGE_EXTENSIONS.contains(FileUtils.getFileExtension(file.toString()))){
            // This removes the reader view as well, so the image fills the whole container.
            this.removeAllViews()
            val photoView = PhotoView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setBackgroundColor(Color.BLACK)
                setImageURI(getFileUri(file,context))
            }
            addView(photoView)

        } else {
            val res = ::readerView.isInitialized && readerView.preOpen(
                FileUtils.getFileExtension(file.toString()),
                false
            )
            LogUtils.debug("dev","腾讯X5 preOpen:$res")
            if (res) {
                readerView.openFile(bundle)
            } else {
                if (FileUtils.getFileExtension(file.toString()) == "pdf"){
                    AppUtils.startX5Download(context,"TBSFileView")
                    val pdfPath =file.absolutePath
                    this.removeAllViews()
                    val pdfWebView=  FileWebView(context)
                    // URLEncoder makes the path a single query value, for example "/a b.pdf"
                    // becomes "%2Fa+b.pdf".
                    val url="file:///android_asset/pdf/pdf.html?pdfname=" + URLEncoder.encode(pdfPath)
                    LogUtils.debug("dev","startLoad:$url")
                    pdfWebView.binding.emptyView.setEmptyVisible(true)
                    pdfWebView.binding.frameLayout.visibility= View.VISIBLE
                    // With a proxy set, showProxyError names getProxyInfo().second on the error page.
                    // Otherwise the asset URL loads, and a toast is added when isNetworkAvailable is
                    // false. The three branches cover every case.
                    if (!getProxyInfo().first && isNetworkAvailable(pdfWebView.context)){
                        pdfWebView.binding.webView.loadUrl(url)
                    } else if (getProxyInfo().first) {
                        pdfWebView.showProxyError(getProxyInfo().second)
                    } else if (!isNetworkAvailable(pdfWebView.context)) {
                        pdfWebView.binding.webView.loadUrl(url)
                        ToastUtils.showLoadingToast(pdfWebView.context, "网络未连接", R.mipmap.ic_load_fail)
                    }
                    this.addView(pdfWebView)

                } else{
                    AppUtils.startX5Download(context,"TBSFileView")
                    // Below Android 10 the absolute path goes to FileUtils.openFile. From Android 10
                    // on, only the uri is passed.
                    if (Build.VERSION.SDK_INT<Build.VERSION_CODES.Q){
                        FileUtils.openFile(context,file.absolutePath,FileUtils.getFileExtension(fileFullName),uri)
                    }else{
                        if (uri!=null){
                            FileUtils.openFile(context,null,FileUtils.getFileExtension(fileFullName),uri)
                        }else{
                            // This branch always finishes the hosting activity afterwards, so
                            // context must be a BaseActivity or the cast throws.
                            val sharedPreferences = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE)
                            // The key is "ZSYCFILEURI" + fileFullName + "yunlv". A missing or
                            // empty entry shows a toast instead of opening the file.
                            val uriString = sharedPreferences.getString("ZSYCFILEURI$fileFullName" + "yunlv", "")
                            if (TextUtils.isEmpty(uriString)) {
                                Toast.makeText(context,"该文件暂时无法预览，请稍后重试",Toast.LENGTH_SHORT).show()
                            } else {
                                FileUtils.openFile(context,null,FileUtils.getFileExtension(fileFullName),Uri.parse(uriString))
                            }
                            (context as BaseActivity).finish()
                        }
                    }
                }

            }
        }

    }
}
