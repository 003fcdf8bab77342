/*
 * Binds the chooser's camera item to NormalWebView.takePhoto.
 */
package app.webview.chooser

import com.meldatro.h5app.webview.NormalWebView

class NormalChooserClickListener(view: NormalWebView, type: String) : ChooserClickListener(view, type, view::takePhoto)
