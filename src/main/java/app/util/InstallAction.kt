/*
 * Install-button handler that reruns installApk with the URI recorded by DownloadSuccessCallback.
 */
package app.util

import android.content.Context
import app.util.UpdateManager.apkUri
import app.util.UpdateManager.installApk

class InstallAction(val context: Context): () -> Unit{
    override fun invoke() {
        installApk(apkUri, context)
    }
}
