/*
 * Converts (longitude, latitude) pairs between WGS-84, GCJ-02 and BD-09. toGcj02 is the shared
 * first step. toBd09 applies it and then the BD radius and angle corrections plus fixed shifts.
 * fromBd09 undoes those shifts and then inverts GCJ-02 approximately by calling toGcj02 again.
 */
package app.util

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 坐标系转换：WGS-84（GPS）、GCJ-02（高德、腾讯）、BD-09（百度），坐标均为 (经度, 纬度)
 */
object GisTransform {
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323
    private const val X_PI = PI * 3000.0 / 180.0

    /** WGS-84 → GCJ-02，中国境外不偏移 */
    fun toGcj02(lon: Double, lat: Double): Pair<Double, Double> {
        // This is a rough box around China. Points outside it, for example (0, 0), come back
        // unchanged.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) return lon to lat
        val x = lon - 105.0
        val y = lat - 35.0
        // wave is common to both offsets; the remaining terms differ per axis.
        val wave = (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        val dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) + wave +
                (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 +
                (160.0 * sin(y / 12.0 * PI) + 320.0 * sin(y * PI / 30.0)) * 2.0 / 3.0
        val dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) + wave +
                (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 +
                (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        val radLat = lat / 180.0 * PI
        val magic = 1 - EE * sin(radLat) * sin(radLat)
        val sqrtMagic = sqrt(magic)
        // Turns the metre offsets into degrees with ellipsoid radius A and eccentricity EE.
        // Longitude is divided by the radius of the parallel at radLat, latitude by the meridian
        // radius of curvature.
        return (lon + dLon * 180.0 / (A / sqrtMagic * cos(radLat) * PI)) to
                (lat + dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI))
    }

    /** WGS-84 → BD-09（经 GCJ-02） */
    fun toBd09(lon: Double, lat: Double): Pair<Double, Double> {
        val (x, y) = toGcj02(lon, lat)
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * X_PI)
        return (z * cos(theta) + 0.0065) to (z * sin(theta) + 0.006)
    }

    /** BD-09 → WGS-84：先回到 GCJ-02，再减去该点的偏移 */
    fun fromBd09(lon: Double, lat: Double): Pair<Double, Double> {
        // Reverses toBd09: first the fixed 0.0065 and 0.006 shifts are removed, then the radius
        // and angle corrections are subtracted.
        val x = lon - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        val gcjLon = z * cos(theta)
        val gcjLat = z * sin(theta)
        // One-step inverse: with offset d = toGcj02(g) - g, the WGS point is taken as g - d, that
        // is 2g - toGcj02(g). It is exact only as far as the offset is the same at g and at g - d.
        val (shiftedLon, shiftedLat) = toGcj02(gcjLon, gcjLat)
        return (2 * gcjLon - shiftedLon) to (2 * gcjLat - shiftedLat)
    }
}
