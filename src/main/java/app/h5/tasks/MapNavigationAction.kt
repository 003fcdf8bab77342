/*
 * Runs when a map app is picked from a list, opening the matching app with the given travel mode.
 * The index picks a label from appNames, and the when block matches it against three fixed map app
 * names. The Baidu branch passes startLatLng, while the Amap and Tencent branches pass endLatLng.
 * Each coordinate is read from its Ref holder at pick time, so values set after construction are
 * used.
 */
package app.h5.tasks

import common.util.AppUtils
import kotlin.jvm.internal.Ref

class MapNavigationAction(
    private val appNames: List<String>,
    private val holder: JsBridge,
    private val startLatLng: Ref.ObjectRef<Pair<Double, Double>>,
    private val mode: String,
    private val endLatLng: Ref.ObjectRef<Pair<Double, Double>>
) : (Int) -> Unit {
    override fun invoke(which: Int) {

        // An index outside appNames throws IndexOutOfBoundsException; a label matching none of the
        // three names does nothing.
        when (appNames[which]) {
            "百度地图" ->
                AppUtils.openBaiduMap(
                    holder.context,
                    startLatLng.element.first,
                    startLatLng.element.second,
                    mode
                )
            "高德地图" ->
                AppUtils.openAmap(
                    holder.context,
                    endLatLng.element.first,
                    endLatLng.element.second,
                    mode
                )
            "腾讯地图" ->
                AppUtils.openTencentMap(
                    holder.context,
                    "",
                    endLatLng.element.first,
                    endLatLng.element.second,
                    mode
                )
        }
    }

}
