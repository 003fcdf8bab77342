/*
 * Hosts one web page inside a container view and routes deep links between this activity and
 * MainActivityX5. In onCreate the activity either reuses a NormalWebView from
 * BrowserState.webViewCache, keyed by URL, or creates and loads a new one, then attaches it to the
 * layout. It then runs the privacy, update and notification prompts, applies status-bar and title
 * flags, and hands any deep link to whichever activity should show it. onActivityResult sends
 * file-chooser picks, camera photos, scan results and return addresses back into the current page.
 */
package com.meldatro.h5app.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import app.download.MainActivityHideTipRunnable
import app.download.MainVisibilityHandler
import app.download.NormalWebViewRunnable
import app.init.BrowserState
import app.ui.binding.MainActivityBinding
import app.util.AppInitializer
import app.util.AppUtils
import app.util.LogUtils
import app.util.StatusBarUtils
import app.util.ToastUtils
import app.util.UpdateConfig
import app.util.UpdateManager
import app.util.getFileUri

import com.meldatro.h5app.base.BaseActivity
import com.meldatro.h5app.webview.NormalWebView

import mbtrip.mbcloud.com.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

import org.json.JSONObject

class MainActivity : BaseActivity() {

    /**
     * The binding is inflated on first access, which happens when onCreate clears webContainer. It
     * has to exist before setContentView receives its root.
     */
    val binding: MainActivityBinding by lazy {
        MainActivityBinding.inflate(layoutInflater)
    }

    /**
     * This can be a view taken from the shared cache, so another activity may already have shown
     * it. It stays null when caching is on and the intent has a data Uri but no url extra.
     */
    var webView: NormalWebView? = null

    companion object {
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val useCache = if (intent.hasExtra("cache")) intent.getBooleanExtra("cache", false) else false
        val isAssetUrl = intent.hasExtra("url")
                && intent.getStringExtra("url")?.startsWith("file:///android_asset/") == true
        if (useCache && !isAssetUrl) {
            if (intent.hasExtra("url")) {
                val url = intent.getStringExtra("url") ?: ""
                // On a cache hit the stored view only has its address reset and is not loaded
                // again. On a miss the new view is stored under the same URL, so later launches
                // with that URL can reuse it.
                val cachedView = BrowserState.webViewCache[url]
                webView = cachedView
                if (cachedView != null) {
                    cachedView.setAddress(url)
                } else {
                    val newView = NormalWebView(this)
                    newView.startLoad(url)
                    webView = newView
                    BrowserState.webViewCache[url] = newView
                }
            } else {
                if (intent.data == null) {
                    // With no url extra and no data Uri, the fixed default home address becomes
                    // both the address to load and the cache key.
                    val url = "https://m.webapp.example"
                    val cachedView = BrowserState.webViewCache[url]
                    webView = cachedView
                    if (cachedView != null) {
                        cachedView.setAddress(url)
                    } else {
                        val newView = NormalWebView(this)
                        newView.startLoad(url)
                        webView = newView
                        BrowserState.webViewCache[url] = newView
                    }
                }
            }
        } else {
            // Without caching, the url extra is passed straight to startLoad, even when it is
            // null.
            val newView = NormalWebView(this)
            newView.startLoad(intent.getStringExtra("url"))
            webView = newView
        }
        // A cached view may still be a child of another activity's container. Its old parent is
        // cleared first, because Android refuses to add a view that already has a parent.
        binding.webContainer.removeAllViews()
        val parentLayout = webView?.parent as? FrameLayout
        parentLayout?.removeAllViews()
        binding.webContainer.addView(webView)
        val coarseLocation = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val fineLocation = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Both coarse and fine location must already be granted before NormalWebViewRunnable is
        // started on a background thread. This code never requests either permission.
        if (coarseLocation == PackageManager.PERMISSION_GRANTED && fineLocation == PackageManager.PERMISSION_GRANTED) {
            webView?.let {
                Thread(NormalWebViewRunnable(it)).start()
            }
        }
        val showPrivacy = BrowserState.showPrivacyDialog
        val hasPrivacyPages = "/privacyRule/userPage".isNotEmpty() && "/privacyRule/privacyPage".isNotEmpty()
        // The privacy dialog is shown once, then the flag is cleared. When the dialog is not
        // shown, the welcome tip is hidden at once.
        if (showPrivacy && hasPrivacyPages) {
            AppInitializer.showPrivacyDialogIfNeeded(this)
            BrowserState.showPrivacyDialog = false
        } else {
            hideTipView()
        }
        // MainActivityHideTipRunnable runs 5000 ms later on the root layout's handler, whatever
        // the privacy branch did.
        binding.rootLayout.postDelayed(MainActivityHideTipRunnable(this), 5000)
        // The first clause is always false because of the empty literal, and the prefix test is
        // always true. So the update check runs exactly when BrowserState.updateChecked is false.
        if (!BrowserState.updateChecked && "".isNotEmpty() || "yunlv".startsWith("yunlv") && !BrowserState.updateChecked) {
            UpdateManager.checkUpdate(this)
        }
        // When openTimes is above 2 (for example 3) and notifications are off, the user is
        // prompted to enable them.
        if (BrowserState.openTimes > 2) {
            val notificationManager = NotificationManagerCompat.from(this)
            val notificationsEnabled = notificationManager.areNotificationsEnabled()
            if (!notificationsEnabled) {
                AppUtils.showNotificationPrompt(this)
            }
        }

        StatusBarUtils.setTransparentStatusBar(this)
        // The "status" extra takes priority over the query parameter. toBooleanStrictOrNull
        // accepts only exactly "true" or "false", so "TRUE" or "1" count as false.
        var isStatus = if (intent.hasExtra("status")) {
            intent.getBooleanExtra("status", false)
        } else {
            val data = intent.data
            val statusParam = data?.getQueryParameter("status")
            statusParam?.toBooleanStrictOrNull() == true
        }
        // fitsSystemWindows is set from the flag, so the content is inset below the transparent
        // status bar only when isStatus is true.
        binding.rootLayout.fitsSystemWindows = isStatus
        if (isStatus) {
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.main_theme))
        }
        // The title bar is shown if either the extra or the "title" query parameter is true. A
        // non-String title from the page is shown as an empty string.
        val showTitle = intent.getBooleanExtra("title", false) || (intent.data?.getQueryParameter(
            "title")?.toBooleanStrictOrNull() == true)
        if (showTitle) {
            webView?.setTitle {
                binding.title.setTitle(it as? String ?: "")
            }
            binding.title.apply {
                visibility = View.VISIBLE
                setOnBack {
                    onBackPressed()
                }
            }
        }
        // The content view is set only after the container, status and title settings are applied
        // to the already-inflated binding.
        setContentView(binding.root)
        AppUtils.invokeWithEmpty { onInitReady() }
        LogUtils.logObject("wby", intent.data, "scheme==null " + (intent.data == null))
        // A deep link is routed to the X5 or the system WebView activity
        if (!intent.hasExtra("url") && intent.data != null) {
            val data = intent.data
            val url = data?.getQueryParameter("url")
            // useX5 is switched on when the stored init flag is true and the CPU is not x86. This
            // code never sets it back to false.
            if (getSharedPreferences("yunlv_sp", MODE_PRIVATE).getBoolean("ZSYCX5INIT" + "yunlv", false)
                && AppUtils.isX86Cpu() == false
            ) {
                UpdateConfig.useX5 = true
            }
            LogUtils.debug("wby", "地址：$url===>ActivityNum:" + AppUtils.activityCount + "===>" + UpdateConfig.useX5)
            if (UpdateConfig.useX5) {
                LogUtils.debug("wby", "原来是mainactivity,现在在mainactivityX5")
                // Above two live activities, the link is loaded into the current activity only if
                // that activity is a MainActivityX5. Otherwise nothing is loaded, and this
                // activity finishes further down.
                if (AppUtils.activityCount > 2) {
                    if (url != null && url.isNotEmpty()) {
                        val currentActivity = AppUtils.currentActivity
                        currentActivity?.let {
                            when (it) {
                                is MainActivityX5 -> {
                                    it.webView?.startLoad(
                                        url,
                                        showTitle,
                                        isStatus
                                    )
                                }
                                else -> {}
                            }
                        }
                    }
                } else {
                    // A missing or empty url falls back to the default home address. The title and
                    // status flags travel as extras, so the new activity reads them first.
                    BrowserState.locationRunning = true
                    startActivity(Intent(this, MainActivityX5::class.java).apply {
                        putExtra(
                            "url",
                            if (url.isNullOrEmpty()) "https://m.webapp.example" else (
                                url
                            )
                        )
                        putExtra("title", showTitle)
                        putExtra("status", isStatus)
                    })
                }
            } else {
                LogUtils.debug("wby", "原来是mainactivity,现在还在mainactivity")
                // This is the same routing as the X5 branch, but it targets MainActivity and
                // reloads the current activity only if it has that type.
                if (AppUtils.activityCount > 2) {
                    if (url != null && url.isNotEmpty()) {
                        val currentActivity = AppUtils.currentActivity
                        currentActivity?.let {
                            when (it) {
                                is MainActivity -> {
                                    it.webView?.startLoad(
                                        url,
                                        showTitle,
                                        isStatus
                                    )
                                }
                                else -> {}
                            }
                        }
                    }
                } else {
                    BrowserState.locationRunning = true
                    startActivity(Intent(this, MainActivity::class.java).apply {
                        putExtra(
                            "url",
                            if (url.isNullOrEmpty()) "https://m.webapp.example" else (
                                url
                            )
                        )
                        putExtra("title", showTitle)
                        putExtra("status", isStatus)
                    })
                }
            }
            // When the link went to an existing activity, this launcher instance closes. Otherwise
            // it stays behind the activity it started.
            if (AppUtils.activityCount > 2) finish()
        }
        // With a true "clean" extra, the success toast is shown first. Then the view's cache and
        // cookies are cleared and the inner page reloads.
        if (intent.hasExtra("clean") && intent.getBooleanExtra("clean", false)) {
            ToastUtils.showLoadingToast(
                this,
                "清除成功",
                R.mipmap.ic_load_suc
            )
            webView?.clearCacheAndCookies()
            webView?.webView?.reload()
        }
        LogUtils.debug("wby", "webview对象内存id:${webView?.webView}")
    }

    override fun onPause() {
        super.onPause()
        // Passing 0 for both animations removes the transition when the activity is paused.
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // The address-display preference is read again on every resume, so a change made elsewhere
        // applies the next time the activity comes forward.
        AppUtils.invokeWithEmpty {
            val prefs = getSharedPreferences("yunlv_sp", MODE_PRIVATE)
            val showAddress = prefs.getBoolean("ZSYCTESTSHOWADDRESS" + "yunlv", false)
            AppUtils.invokeWithEmpty(MainVisibilityHandler(this, showAddress))
        }
    }

    /**
     * Back handling goes entirely to the web view, and super is not called. The activity closes
     * only if handleBack closes it.
     */
    override fun onBackPressed() {
        webView?.handleBack(this)
    }

    fun hideTipView() {
        if (binding.welcomeContainer.visibility == View.VISIBLE) {
            binding.welcomeContainer.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        LogUtils.error(
            "wby",
            "onActivityResult===》》》》》requestCode：$requestCode==resultCode：$resultCode"
        )
        // Code 204 takes the chosen Uri from the result intent. Code 203 builds a file from the
        // view's currentPhotoPath. Both need a pending upload callback and return early without
        // one.
        if (requestCode == 204 || requestCode == 203) {

            if (webView?.uploadMessageAboveL == null) return

            // On cancel or failure the callback is cleared through the view. The success branch
            // below is then skipped.
            if (resultCode != RESULT_OK) {
                LogUtils.error(
                    "wby",
                    "onActivityResult失败：-resultCode:$resultCode-requestCode:$requestCode"
                )
                webView?.clearUploadCallback()
            }
            if (resultCode == RESULT_OK) {
                var pickedUri: Uri? = null
                LogUtils.debug("wby", "成功:requestCode:$requestCode")
                when (requestCode) {
                    204 -> {
                        if (intent != null) {
                            pickedUri = intent.data
                        }
                    }

                    203 -> {
                        // With an empty currentPhotoPath, pickedUri stays null and the page
                        // receives null.
                        if (!TextUtils.isEmpty(webView?.currentPhotoPath)) {
                            val photoPath = webView?.currentPhotoPath
                            val photoFile = File(photoPath!!)
                            val sourcePath = webView?.currentPhotoPath!!
                            val sampleDown = true
                            // Rotation taken from the EXIF orientation of the photo
                            val degree = try {
                                // The EXIF orientation values 3, 6 and 8 map to 180, 90 and 270
                                // degrees. A missing tag reads as 1 and gives 0. An unreadable
                                // file also yields 0 because of the catch.
                                when (ExifInterface(sourcePath).getAttributeInt("Orientation", 1)) {
                                    3 -> 180
                                    6 -> 90
                                    8 -> 270
                                    else -> 0
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                0
                            }
                            val bitmap = try {
                                val options = BitmapFactory.Options()
                                options.inJustDecodeBounds = false
                                if (sampleDown) {
                                    // A sample size of 2 halves each side, so a 4000x3000 photo
                                    // decodes as 2000x1500. That is a quarter of the pixels.
                                    options.inSampleSize = 2
                                }
                                BitmapFactory.decodeFile(sourcePath, options)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            val matrix = Matrix()
                            matrix.postRotate(degree.toFloat())
                            var rotated: Bitmap? = if (bitmap != null) {
                                try {
                                    // With filtering on, rotating by 90 degrees swaps the sides to
                                    // 1500x2000. An OutOfMemoryError gives null, and the unrotated
                                    // bitmap is used instead.
                                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                                } catch (e: OutOfMemoryError) {
                                    null
                                }
                            } else {
                                null
                            }
                            if (rotated == null) {
                                rotated = bitmap
                            }
                            // The decoded bitmap is recycled only when a separate rotated copy
                            // exists. With a 0-degree rotation createBitmap may return the same
                            // object, which must stay usable.
                            if (bitmap != rotated && bitmap != null) {
                                bitmap.recycle()
                            }
                            val photoDir = File(AppUtils.getStoragePath() + "/MyPhotoTemp")
                            if (!photoDir.exists()) {
                                photoDir.mkdirs()
                            }
                            // A random UUID name keeps each saved photo from overwriting earlier
                            // ones in MyPhotoTemp.
                            val targetPath = photoDir.absolutePath + "/" + (UUID.randomUUID().toString() + ".png")
                            var savedPath = ""
                            var stream: FileOutputStream? = null
                            try {
                                stream = FileOutputStream(targetPath)
                                // PNG is lossless, so the quality value 90 has no effect. If both
                                // decode and rotate gave null, the !! throws inside this try, and
                                // savedPath stays empty.
                                rotated!!.compress(Bitmap.CompressFormat.PNG, 90, stream)
                                savedPath = targetPath
                                stream.flush()
                                stream.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                try {
                                    stream?.flush()
                                    stream?.close()
                                    rotated?.recycle()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // The page receives a Uri for the rotated PNG copy, not for the
                            // original photo. If saving failed, pickedUri stays null.
                            if (savedPath.isNotEmpty()) pickedUri = getFileUri(File(savedPath), this)
                            // The media scanner is pointed at the original camera file, not at the
                            // PNG copy in MyPhotoTemp.
                            MediaScannerConnection.scanFile(this, arrayOf(photoFile.toString()), null, null)
                            webView?.let {
                                it.lastPhotoPath = it.currentPhotoPath
                            }
                        }
                    }
                }


                if (webView?.uploadMessageAboveL != null) {
                    // The callback gets a one-element array, or null when nothing was picked. It
                    // is then cleared so it fires only once.
                    webView?.uploadMessageAboveL?.onReceiveValue(pickedUri?.let { arrayOf<Uri>(it) })
                    webView?.uploadMessageAboveL = null
                }
            }
        } else if (requestCode == 101 && resultCode == 102) {
            // A scan result with code 101 and result 102 is packed as JSON with success, tag and
            // data. The empty string stands in for missing text.
            val data = intent?.getStringExtra("data") ?: ""
            val success = intent?.getBooleanExtra("success", false)

            val tag = intent?.getStringExtra("tag") ?: ""

            Log.d("wby", "扫码数据：$data==扫码tag：$tag")
            var obj = JSONObject()
            obj.put("success", success)
            obj.put("tag", tag)
            obj.put("data", data)
            // The elvis return skips posting the nativeScan event when there is no inner web view
            // to receive it.
            AppUtils.postEvent(webView?.webView ?: return, "nativeScan", obj.toString())
        } else if (requestCode == 206 && resultCode == 205) {
            LogUtils.debug("wby", "数据:" + intent?.getStringExtra("back_url"))
            // A result with code 206 and result 205 loads back_url into the current view,
            // replacing the current page.
            webView?.startLoad(intent?.getStringExtra("back_url"))
        }
    }
}
