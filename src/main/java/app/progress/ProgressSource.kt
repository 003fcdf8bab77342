package app.progress

import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * Forwards reads from a source and keeps a running byte total. After each read, it passes that
 * total, the wrapped body's content length and the end-of-stream flag to the body's listener.
 * Nothing is reported if the body or the listener is null.
 */
class ProgressSource(delegate: Source, responseBody: ProgressResponseBody) :
    ForwardingSource(delegate) {
    private val body: ProgressResponseBody
    private var bytesReaded: Long = 0
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)
        var mByteCount = bytesRead
        val isEof = bytesRead == -1L
        // A -1 result adds nothing. For example, reads of 8192 and then -1 report 8192 twice, the
        // second time with done set to true.
        mByteCount = if (bytesRead != -1L) mByteCount else 0
        bytesReaded += mByteCount
        val wrappedBody = body.responseBody
        if (wrappedBody != null) {
            val contentLength = wrappedBody.contentLength()
            val progressListener = body.progressListener
            if (progressListener != null) {
                progressListener.onProgress(bytesReaded, contentLength, isEof)
            }
        }
        return bytesRead
    }

    init {
        body = responseBody
    }
}
