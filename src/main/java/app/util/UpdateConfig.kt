package app.util

object UpdateConfig {
    @JvmField
    var useX5 = false
    // True only when the build edition ("yunlv") is none of sco, yunxing and yunlv
    val isUnknownEdition = !("yunlv" == "sco" ||
            "yunlv" == "yunxing" ||
            "yunlv" == "yunlv")
}
