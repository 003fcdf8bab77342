package common.ext

import android.content.Context
import app.util.GisTransform
import app.util.isNetworkAvailable

/** 定位所需的网络是否可用 */
fun hasLocation(context: Context): Boolean = isNetworkAvailable(context)

/** WGS-84 → BD-09 */
fun transformGpsToBaidu(lon: Double, lat: Double): Pair<Double, Double> = GisTransform.toBd09(lon, lat)

/** BD-09 → WGS-84 */
fun transformBaiduToGps(lon: Double, lat: Double): Pair<Double, Double> = GisTransform.fromBd09(lon, lat)
