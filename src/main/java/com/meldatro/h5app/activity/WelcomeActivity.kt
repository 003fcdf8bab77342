/*
 * Shows the launch screen, optionally blocks start-up when a system HTTP proxy is set, then hands
 * off to the main web activity. onCreate decides whether to finish at once, show the proxy dialog
 * or call run(). run() starts background initialisation and then calls openMainActivity(), which
 * builds the forward intent from this activity's own intent and closes the welcome screen.
 * onResume can repeat the hand-off when launchState is 2.
 */
package com.meldatro.h5app.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import app.download.WelcomeInitRunnable
import app.ui.binding.IncludeWelcomeBinding
import app.util.ExitAppListener
import app.util.LogUtils
import app.util.StatusBarUtils
import app.util.UpdateConfig
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.meldatro.h5app.base.BaseActivity
import mbtrip.mbcloud.com.R

class WelcomeActivity : BaseActivity() {
    /**
     * Inflated on first access, which is setContentView(binding.root) in onCreate.
     */
    val binding : IncludeWelcomeBinding by lazy {
        DataBindingUtil.inflate<IncludeWelcomeBinding>(layoutInflater, R.layout.activity_welcome, null, false)
    }
    //1:初始连接    2:请求接口成功,等待打开主页面
    var launchState : Int = 1


    companion object {
        const val STATE_IDLE : Int = 0
    }

   /**
    * Both the immediate-finish path and the proxy dialog path return without calling run(), so the
    * main activity is opened only when no proxy is found or the edition check is skipped.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
     super.onCreate(savedInstanceState)
     StatusBarUtils.setTransparentStatusBar(this)
     setContentView(binding.root)
     // 被带到前台且不是清理启动、也没有跳转地址时直接关闭
     if ((Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT and intent.flags) > 0) {
       if ("clean" != intent.dataString && !intent.hasExtra("url")) {
         this.finish()
         return
       }
     }

     if (!UpdateConfig.isUnknownEdition) {
       val proxyAddress = System.getProperty("http.proxyHost")
       val portStr = System.getProperty("http.proxyPort")
       // A missing port property becomes -1, which the next check treats as no proxy.
       val proxyPort = Integer.parseInt(portStr ?: "-1")
       // 代理检查
       if (!TextUtils.isEmpty(proxyAddress) && proxyPort != -1) {
         val build = QMUIDialog.MessageDialogBuilder(this)
         build.setTitle("温馨提示")
         build.setMessage("检测到当前网络代理 :\nproxyAddress : $proxyAddress, port : $proxyPort\n请关闭代理后重新打开应用")
         build.setSkinManager(QMUISkinManager.defaultInstance(this))
         // The dialog cannot be dismissed by back or outside taps; its single action runs
         // ExitAppListener.INSTANCE.
         build.setCancelable(false)
         build.setCanceledOnTouchOutside(false)
         build.addAction(0, "知道了", 0, ExitAppListener.INSTANCE)
         build.create(R.style.QMUI_Dialog).show()
       } else {
         run()
       }
     } else {
       run()
     }
  }


    /**
     * The init runnable runs on its own thread while the UI thread sleeps 200 ms before opening
     * the main page; if that sleep is interrupted, the stack trace is printed and openMainActivity
     * is not called here.
     */
    private fun run() {
      val runnable = WelcomeInitRunnable(this)
      val thread = Thread(runnable)
      thread.start()
      try {
        Thread.sleep(200)
        openMainActivity()
      } catch (e: InterruptedException) {
        e.printStackTrace()
      }
    }



  override fun onResume() {
    if (launchState == 2) {
      openMainActivity()
    }
    super.onResume()
  }

    /**
     * The target's url comes from the "url" extra first, otherwise the incoming data URI with a
     * scheme is passed on, otherwise a fixed default URL is used; "clean" is sent as a boolean
     * that is true only when the data string is exactly "clean".
     */
    fun openMainActivity() {
        try {
            // UpdateConfig.useX5 picks MainActivityX5 over MainActivity.
            val mainActivityClass = if (UpdateConfig.useX5) MainActivityX5 :: class.java else MainActivity :: class.java
            val goIntent = Intent(this@WelcomeActivity, mainActivityClass)
            if (intent.hasExtra("url")) {
                goIntent.putExtra("url", intent.getStringExtra("url"))
            } else if (intent.data?.scheme != null) {
                goIntent.data = intent.data
            } else {
                goIntent.putExtra("url", "https://h5.example")
            }
            goIntent.putExtra("clean", "clean" == intent.dataString)
            startActivity(goIntent)
            // Zero transitions suppress the animation, and finish() keeps the welcome screen out
            // of the back stack.
            overridePendingTransition(0, 0)
            finish()
        } catch (e: java.lang.Exception) {
            LogUtils.error("wby", e.toString())
        }
    }


}
