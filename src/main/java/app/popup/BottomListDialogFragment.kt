/*
 * Shows a full-width sheet at the bottom of the screen with one tappable row per arr entry and a
 * cancel button. onCreateDialog makes the dialog transparent, untitled and cancellable by an
 * outside touch. onCreateView builds the rows into binding, which onViewCreated then uses for
 * cancel, and onStart sizes and anchors the window once it exists.
 */
package app.popup

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.binding.CancelDialogBinding
import base.util.dp2px
import base.util.setOnSingleClickListener
import mbtrip.mbcloud.com.R

/**
 * arr supplies the row labels, and onItemClick receives the tapped row's index.
 */
class BottomListDialogFragment(private val arr: List<String>, private val onItemClick: (Int) -> Unit) : DialogFragment() {

    /**
     * Assigned in onCreateView, and reading it before that throws.
     */
    lateinit var binding: CancelDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 每一项生成一个可点击的选项
        binding = CancelDialogBinding.inflate(LayoutInflater.from(context), null, true)
        // Drops whatever the inflated layout already holds in parentLayout, so only arr's rows
        // appear.
        binding.parentLayout.removeAllViews()
        for ((index, str) in arr.withIndex()) {
            binding.parentLayout.addView(
                TextView(context).apply {
                    text = str
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setTextColor(resources.getColor(R.color.black))
                    setBackgroundColor(Color.WHITE)
                    // The first row takes the top background, the last takes the bottom one, and
                    // middle rows stay white. A single entry matches index 0 first and gets only
                    // the top background.
                    if (index == 0) {
                        background = resources.getDrawable(R.drawable.popwindow_bg_top2)
                    } else if (index == arr.size - 1) {
                        background = resources.getDrawable(R.drawable.popwindow_bg_bottom2)
                    }
                    gravity = Gravity.CENTER
                    // Rows are 44dp high with a 1dp gap after all but the last, so three entries
                    // take 3*44+2 = 134dp.
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(44)).apply {
                        if (index != arr.size - 1) {
                            bottomMargin = dp2px(1)
                        }
                    }
                    // The dialog is dismissed before onItemClick runs.
                    setOnSingleClickListener {
                        dialog?.dismiss()
                        onItemClick(index)
                    }
                }
            )
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            attributes?.run {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
        // Applies the same full-width, wrap-content size directly, and the !! throws if no dialog
        // or window exists here.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cancel only dismisses, and onItemClick is not called.
        binding.cancelButton.setOnSingleClickListener { dialog?.dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), theme)
        dialog.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setWindowAnimations(R.style.animate_dialog)
            }
            setCanceledOnTouchOutside(true)
        }
        return dialog
    }
}
