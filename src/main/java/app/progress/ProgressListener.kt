/*
 * Receives the running total of bytes read, the total content length, and whether the end of the
 * stream was reached.
 */
package app.progress

interface ProgressListener {
    fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean)
}
