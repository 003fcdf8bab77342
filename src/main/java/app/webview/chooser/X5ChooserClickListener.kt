/*
 * Binds the chooser's camera item to X5WebView.launchCamera.
 */
package app.webview.chooser

import com.meldatro.h5app.webview.X5WebView

class X5ChooserClickListener(view: X5WebView, type: String) : ChooserClickListener(view, type, view::launchCamera)
