/*
 * Starts the push and crash-report SDKs, gated on a flag stored in the yunlv_sp preferences.
 * showPrivacyDialogIfNeeded is the entry point: with the flag already saved it calls initSdks at
 * once, otherwise it builds a dialog whose two links open the agreement and policy pages and whose
 * buttons hand the dialog to listener objects. initSdks runs push registration, then Bugly setup,
 * then user data and user id reporting, in that order. registerTPush retries itself from its
 * failure callback, sharing tpushRetryCount across attempts.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager
import com.tencent.bugly.crashreport.CrashReport

import mbtrip.mbcloud.com.R

object AppInitializer {

    /**
     * Attempts left. It is decremented before each registration, so at most four run, and the
     * failure log shows 4 - count: count 3 after the first try gives 1/4.
     */
    var tpushRetryCount = 4

    @JvmStatic
    fun initSdks(context: Context) {
        // 1. 初始化信鸽推送
        registerTPush(context)

        LogUtils.debug("wby","初始化Bugly")
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", "yunlv" != "yunlv")
        AppUtils.reportUserData(context)

        // 设置用户ID（如果有）
        val userId = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getString("ZSYCCRASHID" + "yunlv", "")
        // Null or empty stored ids are skipped.
        if (!userId.isNullOrEmpty()) {
            CrashReport.setUserId(userId)
        }
    }

    fun showPrivacyDialogIfNeeded(context: Context) {
        val agreed = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getBoolean("ZSYCAGREE" + "yunlv", false)
        if (!agreed) {
            val dialog = Dialog(context, R.style.NormalDialogStyle)
            val inflate = View.inflate(context, R.layout.dialog_private, null)
            val tvCancel = inflate.findViewById<TextView>(R.id.cancel)!!
            val tvConfirm = inflate.findViewById<TextView>(R.id.confirm)!!
            val tvContent = inflate.findViewById<TextView>(R.id.tv_content)!!

            val rawText = "欢迎您使用云旅！我们非常重视您的隐私保护和个人信息保护，特别提示您阅读并充分理解“服务协议”和“隐私政策”个条款。\n" +
                "我们会严格按照法律规定存储和使用您的个人信息，未经您同意，我们不会提供给任何第三方进行使用。我们会采用业界领先的安全措施保护您的个人信息安全。\n" +
                "您可阅读《服务协议》和《隐私政策》全文了解详细信息。如您同意，请点击“同意”开始接受我们的服务。"
            val spannableString = SpannableStringBuilder(rawText)
            val agreementSpan = UserAgreementSpan()
            val privacySpan = PrivacyPolicySpan()
            val agreementColor = ForegroundColorSpan(context.resources.getColor(R.color.main_theme))
            val privacyColor = ForegroundColorSpan(context.resources.getColor(R.color.main_theme))

            // indexOf finds the first 《服务协议》. The earlier mention uses “” quotes, so the span
            // lands on the bracketed one in the last sentence. If the bracketed text were removed
            // from rawText, indexOf would return -1 and setSpan would throw.
            spannableString.setSpan(agreementSpan, rawText.indexOf("《服务协议》"), rawText.indexOf("《服务协议》") + "《服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(privacySpan, rawText.indexOf("《隐私政策》"), rawText.indexOf("《隐私政策》") + "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Separate color span objects are needed, because setting the same span object again
            // on one text moves it rather than adding a second copy.
            spannableString.setSpan(agreementColor, rawText.indexOf("《服务协议》"), rawText.indexOf("《服务协议》") + "《服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(privacyColor, rawText.indexOf("《隐私政策》"), rawText.indexOf("《隐私政策》") + "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Without LinkMovementMethod the ClickableSpans do not receive taps.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.text = spannableString

            dialog.setContentView(inflate)
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window!!
            val params = window.attributes
            // The dialog is 70% of the screen width: 1080 px gives 756 px.
            params.width = (StatusBarUtils.getScreenWidth(context) * 0.7f).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params

            tvCancel.setOnClickListener(ShowPrivacyDialogListener(dialog, context))
            tvConfirm.setOnClickListener(AgreeClickListener(context, dialog))

            dialog.show()
        } else {
            initSdks(context)
        }
    }

    /**
     * 注册信鸽推送
     */
    fun registerTPush(context: Context) {
        if ("yunlv" != "yunlv") {
            LogUtils.debug("wby","初始化TPush注册")
            tpushRetryCount -= 1;
            XGPushManager.registerPush(context, object : XGIOperateCallback {
                override fun onSuccess(data: Any, flag: Int) {
                    LogUtils.info("wby", "TPush-注册成功，设备token为：" + data);
                }
                override fun onFail(data: Any, errCode: Int, msg: String) {
                    LogUtils.error("wby", "TPush-注册失败，连接第${4 - tpushRetryCount}/4次,错误码：" + errCode + ",错误信息：" + msg);
                    CrashReport.postCatchedException(Throwable("[【原生】【TPush】注册失败],连接第${4 - tpushRetryCount}/4次,错误码：${errCode},错误信息：${msg}"));
                    // The retry goes back through registerTPush, which decrements the count again
                    // before the next call.
                    if (tpushRetryCount > 0) registerTPush(context)
                }
            })
        }
    }
}
