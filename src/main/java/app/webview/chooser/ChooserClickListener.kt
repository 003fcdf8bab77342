/*
 * Handles clicks in the upload chooser. Item 0 opens an image picker for request code 204, item 1
 * runs the camera callback chosen by the subclass, and any other index cancels the dialog.
 */
package app.webview.chooser

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import android.view.View

/**
 * 上传选择：0 从相册（204），1 拍照（203），其余为取消
 */
open class ChooserClickListener(private val view: View, private val type: String, private val camera: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                dialog.dismiss()
                val intent = Intent(Intent.ACTION_PICK)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type)
                (view.context as Activity).startActivityForResult(intent, 204)
            }
            1 -> {
                dialog.dismiss()
                camera()
            }
            else -> dialog.cancel()
        }
    }
}
