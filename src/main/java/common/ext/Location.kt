package common.ext

import app.util.GisTransform

/** WGS-84 → BD-09 */
fun transformGpsToBaidu(lon: Double, lat: Double): Pair<Double, Double> = GisTransform.toBd09(lon, lat)

/** BD-09 → WGS-84 */
fun transformBaiduToGps(lon: Double, lat: Double): Pair<Double, Double> = GisTransform.fromBd09(lon, lat)
