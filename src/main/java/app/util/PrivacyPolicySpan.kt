package app.util

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

import com.meldatro.h5app.activity.MainActivity
import com.meldatro.h5app.activity.MainActivityX5

/**
 * Opens the privacy page in MainActivityX5 when UpdateConfig.useX5 is set, otherwise in
 * MainActivity. Does nothing when there is no current activity.
 */
class PrivacyPolicySpan : ClickableSpan() {
    override fun onClick(widget: View) {
        val mainActivity = if (UpdateConfig.useX5) MainActivityX5::class.java else MainActivity::class.java
        AppUtils.currentActivity?.let {
            val intent = Intent(AppUtils.currentActivity, mainActivity)
            intent.putExtra("url", "https://h5.example/privacyRule/privacyPage")
            // "yunlv" never equals "sco", so the title and status extras are never added.
            if ("yunlv" == "sco") {
                intent.putExtra("title",true)
                intent.putExtra("status",true)
            }
            it.startActivity(intent)
        }
    }
}
