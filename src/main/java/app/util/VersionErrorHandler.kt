package app.util

/**
 * Logs a failed version-check request on the standard checkVersion path.
 */
class VersionErrorHandler : (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        LogUtils.error("wby", "获取版本信息错误:$p1")
    }
}
