/*
 * Initializes Stetho for the application with its default dumpapp plugins and WebKit inspector
 * modules; the string passed to invoke is not used.
 */
package app.init

import app.util.LogUtils
import com.facebook.stetho.Stetho
import com.meldatro.h5app.application.MyApplication

class StethoInitHandler(private val application: MyApplication) : (String?) -> Unit {
    override fun invoke(debugMode: String?) {
        LogUtils.debug("wby", "初始化Stetho")
        Stetho.initialize(
            Stetho.newInitializerBuilder(application)
                .enableDumpapp(Stetho.defaultDumperPluginsProvider(application))
                .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(application))
                .build()
        )
    }
}
