/*
 * Reads and writes one private preferences file, yunlv_sp, adding the suffix yunlv to each key, so
 * these calls see the same entries as the direct reads in AppInitializer and AppUtils. A null key
 * becomes nullyunlv. Writes use apply, so they show in memory at once and reach disk later.
 */
package app.util

import android.content.Context

object SpUtils {

    @JvmStatic
    fun putString(context: Context, key: String?, value: String?) =
        context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit().putString(key + "yunlv", value).apply()

    fun putInt(context: Context, key: String?, value: Int) =
        context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit().putInt(key + "yunlv", value).apply()

    fun getString(context: Context, key: String?, defaultValue: String?): String? =
        context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getString(key + "yunlv", defaultValue)

    fun getInt(context: Context, key: String?, defaultValue: Int): Int =
        context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getInt(key + "yunlv", defaultValue)

    fun getBoolean(context: Context, key: String?, defaultValue: Boolean): Boolean =
        context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getBoolean(key + "yunlv", defaultValue)

}
