package com.meldatro.h5app.base

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.util.ToastCancelRunnable
import com.meldatro.h5app.view.CustomRootView

/**
 * Base of every screen: its content sits inside a CustomRootView, the root that carries the
 * floating page-menu button.
 */
open class BaseActivity : AppCompatActivity() {

    override fun setContentView(view: View) {
        val root = CustomRootView(this)
        root.addView(view, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        super.setContentView(root)
    }

    /**
     * Called once the screen's content is set.
     */
    open fun onInitReady() {
    }

    /**
     * Hides the loading toast that ToastUtils shows.
     */
    fun dismissLoadingDialog() {
        ToastCancelRunnable.INSTANCE.run()
    }
}
