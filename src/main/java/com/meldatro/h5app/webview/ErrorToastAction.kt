/*
 * Shows a toast with a failed request's URL, HTTP status and reason phrase, but only when a debug
 * preference flag is on.
 */
package com.meldatro.h5app.webview

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import app.util.ToastUtils

import mbtrip.mbcloud.com.R

class ErrorToastAction(
    private val context: Context,
    private val request: WebResourceRequest?,
    private val errorResponse: WebResourceResponse?,
) :
    (String) -> Unit {
    override fun invoke(ignored: String) {
        // A missing key reads as false, and a null request or response prints as "null" in the
        // text.
        if (context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getBoolean("ZSYC" + "TEST" + "SHOW" + "ERROR" + "yunlv", false)) {
            ToastUtils.showLoadingToast(
                context, "请求:${request?.url},错误码:${errorResponse?.statusCode},错误描述:${errorResponse?.reasonPhrase}", R.mipmap.ic_load_fail
            )
        }
    }

}
