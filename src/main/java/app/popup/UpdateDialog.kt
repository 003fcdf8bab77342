/*
 * Builds the update prompt from DialogBinding and offers chainable setters for forced mode and for
 * confirm and retry callbacks, plus progress updates. By default, confirm switches the dialog to
 * its downloading look and cancel dismisses it. The confirm and retry callbacks are wrapped in
 * small listener classes before being set on their buttons.
 */
package app.popup

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.DialogBinding
import app.util.LogUtils
import base.util.setOnSingleClickListener
import mbtrip.mbcloud.com.R

class UpdateDialog(context: Context) : Dialog(context, R.style.update_dialog) {

    lateinit var binding: DialogBinding

    init {
        binding = DialogBinding.inflate(LayoutInflater.from(this.context), null, true).apply {
            setContentView(root)
        }
        onConfirm(ShowDownloadingAction(this))
        binding.cancel.setOnSingleClickListener(block = ViewClickAction(DismissAction(this)))
    }

    /**
     * Makes the same visibility change as ShowDownloadingAction, and also hides tvRetry and sets
     * the bar back to zero.
     */
    fun resetState() {
        binding.confirm.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.progressText.visibility = View.VISIBLE
        binding.tvRetry.visibility = View.GONE
        binding.progressBar.progress = 0
    }

    fun setForceUpdate(isForce: Boolean): UpdateDialog = apply {
        // A forced dialog can't be cancelled with back, and outside touches never cancel it in
        // either mode. Cancel turns invisible but keeps its space.
        setCancelable(!isForce)
        setCanceledOnTouchOutside(false)
        binding.cancel.visibility = if (isForce) View.INVISIBLE else View.VISIBLE
    }

    @SuppressLint("StringFormatMatches")
    fun setProgress(progress: Int) {
        // The update_progress string is formatted twice, once for the log and once for the label.
        // For example, setProgress(42) puts 42 into that format and sets the bar to 42.
        LogUtils.debug("setProgress", String.format(context.resources.getString(R.string.update_progress), progress))
        binding.progressText.text = String.format(context.resources.getString(R.string.update_progress), progress)
        binding.progressBar.progress = progress
        LogUtils.debug("setProgress  getText", binding.progressText.text.toString())
    }

    fun onConfirm(doit: () -> Unit): UpdateDialog = apply {
        binding.confirm.setOnSingleClickListener(block = ConfirmClickListener(doit))
    }

    fun onRetry(doit: () -> Unit): UpdateDialog = apply {
        binding.tvRetry.setOnSingleClickListener(block = RetryClickListener(doit))
    }

    // 专用点击动作类
    private class ConfirmClickListener(private val action: () -> Unit) : (View) -> Unit {
        override fun invoke(view: View) {
            action()  // 调用传入的 action
        }
    }

    private class RetryClickListener(private val action: () -> Unit) : (View) -> Unit {
        override fun invoke(view: View) {
            action()  // 调用传入的 action
        }
    }
}
