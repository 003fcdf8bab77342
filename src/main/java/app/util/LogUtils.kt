/*
 * Logging helpers that route each message through AppUtils.invokeWithEmpty: debug goes to Log.d,
 * while error and info go to BuglyLog. logJsonBlock pretty-prints JSON text when it parses, then
 * writes a header and the body line by line between two fixed border strings, all through debug.
 * logObject first serializes any value with GsonUtils and then hands the result to logJsonBlock.
 */
package app.util

import android.util.Log

import com.tencent.bugly.crashreport.BuglyLog

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern

object LogUtils {

    /**
     * Android's separator is \n, which matches what JSONObject.toString(4) emits, so the split
     * below breaks pretty JSON into lines.
     */
    val LINE_SEPARATOR = System.getProperty("line.separator")

    @JvmStatic
    fun debug(tag: String?, msg: String) {
        AppUtils.invokeWithEmpty { Log.d(tag, msg + it) }
    }
    @JvmStatic
    fun error(tag: String?, msg: String) {
        AppUtils.invokeWithEmpty { BuglyLog.e(tag, msg + it) }
    }
    @JvmStatic
    fun info(tag: String?, msg: String) {
        AppUtils.invokeWithEmpty { BuglyLog.i(tag, msg + it) }
    }

    fun <T> logObject(tag: String?, obj: T, headString: String) {
        val json = GsonUtils.toJson(obj)
        logJsonBlock(tag, json, headString)
    }
    fun logJsonBlock(tag: String?, msg: String, headString: String) {
        try {
            var message: String = msg;

            try {
                if (message.startsWith("{")) {
                    // Indents by 4, so {"a":1} becomes three lines: {, then "a": 1 after four
                    // spaces, then }. Text that fails to parse is printed unchanged.
                    message = JSONObject(message).toString(4);
                } else if (message.startsWith("[")) {
                    message = JSONArray(message).toString(4);
                }
            } catch (e: JSONException) {
            }

            debug(tag,
                "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")

            message = (headString + LINE_SEPARATOR + message)
            val lines = message.split(Pattern.compile(LINE_SEPARATOR).toRegex())
                .toTypedArray();
            for (line in lines) {
                // Each line, header first, is logged as its own call, prefixed with ║.
                debug(tag, "║ $line")
            }
            debug(tag,
                "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
        } catch (e: Exception) {
            // Any other failure is reported through error rather than thrown.
            LogUtils.error("wby", "打印错误：${e}");
        }
    }
}
