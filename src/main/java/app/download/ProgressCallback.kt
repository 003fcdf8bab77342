/*
 * Forwards download progress and its detail text to the UI thread as ShowProgressRunnable; flag is
 * ignored.
 */
package app.download

import com.meldatro.h5app.activity.DownLoadFileActivity

class ProgressCallback(private val activity: DownLoadFileActivity) : (Int, String, Boolean) -> Unit {
    override fun invoke(progress: Int, detstr: String, flag: Boolean) {
        activity.runOnUiThread(ShowProgressRunnable(activity, progress, detstr))
    }
}
