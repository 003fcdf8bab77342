/*
 * Serializes objects to JSON text with one shared default Gson instance, using each object's
 * runtime class.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import java.io.IOException
import java.io.StringWriter

/**
 * Tool of google json
 */
object GsonUtils {

    private val gson: Gson

    init {
        gson = GsonBuilder().create()
    }

    /**
     * 【对象】转成【json】
     *
     * @param entity 被转化的对象
     * @return 返回json数据
     */
    @JvmStatic
    fun toJson(entity: Any?): String {
        // A null entity yields an empty string rather than the JSON literal null.
        if (entity == null) {
            return ""
        }

        val sw = StringWriter()
        try {
            val writer = gson.newJsonWriter(sw)
            // Using the runtime class keeps subclass fields but cannot recover erased generic type
            // arguments.
            gson.toJson(entity, entity.javaClass, writer)
        } catch (e: IOException) {
            throw JsonIOException(e)
        }

        return sw.toString()
    }
}
