/*
 * Wraps a response body so its bytes are read through ProgressSource, which reports progress to
 * the listener. Length and media type come from the wrapped body.
 */
package app.progress

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

class ProgressResponseBody(
    delegate: ResponseBody?,
    listener: ProgressListener?
) : ResponseBody() {
    val responseBody: ResponseBody?
    private var bufferedSource: BufferedSource? = null
    val progressListener: ProgressListener?
    override fun contentLength(): Long {
        // A null wrapped body gives a length of 0.
        return responseBody?.contentLength() ?: 0
    }

    override fun contentType(): MediaType? {
        return responseBody?.contentType()
    }

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            // The source is built once and cached, so the byte count carries across source()
            // calls; a null delegate throws NullPointerException here.
            bufferedSource = ProgressSource(responseBody!!.source(), this).buffer()
        }
        return bufferedSource!!
    }

    init {
        responseBody = delegate
        progressListener = listener
    }
}
