/*
 * A clickable span that opens the user agreement page URL through AppUtils.currentActivity. It
 * uses MainActivityX5 when UpdateConfig.useX5 is true and MainActivity otherwise, and a tap does
 * nothing when there is no current activity.
 */
package app.util

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

import com.meldatro.h5app.activity.MainActivity
import com.meldatro.h5app.activity.MainActivityX5

class RepromptUserAgreementSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        val mainActivity = if (UpdateConfig.useX5) MainActivityX5::class.java else MainActivity::class.java
        AppUtils.currentActivity?.let {
            val intent = Intent(AppUtils.currentActivity, mainActivity)
            // The page address travels in the url extra.
            intent.putExtra("url", "https://h5.example/privacyRule/userPage")
            if ("yunlv" == "sco") {
                intent.putExtra("title",true)
                intent.putExtra("status",true)
            }
            it.startActivity(intent)
        }
    }
}
