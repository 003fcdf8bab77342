package common.util

import app.util.LogUtils

object CommonUtils {
    /**
     * The last path segment of url, or fallback when url is null or ends in "/".
     */
    fun fileNameOf(url: String?, fallback: String): String {
        val name = url?.substringAfterLast('/')
        return if (name.isNullOrEmpty()) fallback else name
    }

    /**
     * Records a named step, such as "Update-downLoad" when an update download starts.
     */
    fun trackEvent(event: String) {
        LogUtils.info("wby", "event:$event")
    }
}
