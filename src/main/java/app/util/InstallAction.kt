package app.util

import android.content.Context

class InstallAction(val context: Context): () -> Unit{
    override fun invoke() {
        installApk(apkUri, context)
    }
}
