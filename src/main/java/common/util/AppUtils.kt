/*
 * Builds a route-planning link for one map app from the destination and mode, then opens it as an
 * ACTION_VIEW intent limited to that app's package.
 */
package common.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 调起地图应用规划到 (lon, lat) 的路线：百度用 BD-09，高德、腾讯用 GCJ-02；mode 为页面给的出行方式
 */
object AppUtils {
    fun openBaiduMap(context: Context, lon: Double, lat: Double, mode: String) = openMap(context, "com.baidu.BaiduMap",
        "baidumap://map/direction?destination=latlng:$lat,$lon|name:终点&coord_type=bd09ll&mode=$mode&src=${context.packageName}")

    fun openAmap(context: Context, lon: Double, lat: Double, mode: String) = openMap(context, "com.autonavi.minimap",
        "amapuri://route/plan/?dlat=$lat&dlon=$lon&dev=0&t=$mode&sourceApplication=${context.packageName}")

    fun openTencentMap(context: Context, name: String, lon: Double, lat: Double, mode: String) = openMap(context, "com.tencent.map",
        "qqmap://map/routeplan?type=$mode&to=$name&tocoord=$lat,$lon&referer=${context.packageName}")

    /**
     * Because of setPackage, startActivity throws ActivityNotFoundException when that map app is
     * missing, and the exception reaches the caller.
     */
    private fun openMap(context: Context, packageName: String, uri: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName))
}
