/*
 * Runs when a map app is picked from a list, opening the chosen app through AppUtils with the
 * BaseParamsJs context and the given type. The index selects a label from appNames. The Baidu
 * branch reads startLatLng; the Amap and Tencent branches read endLatLng. Each value is taken from
 * its Ref holder when the choice is made, not at construction.
 */
package app.h5.tasks

import com.meldatro.h5app.method.BaseParamsJs
import common.util.AppUtils
import kotlin.jvm.internal.Ref

class MapOpenAction(
    private val appNames: List<String>,
    private val params: BaseParamsJs,
    private val startLatLng: Ref.ObjectRef<Pair<Double, Double>>,
    private val type: String,
    private val endLatLng: Ref.ObjectRef<Pair<Double, Double>>
) : (Int) -> Unit {
    override fun invoke(which: Int) {
        // An index outside appNames throws IndexOutOfBoundsException; an unmatched label opens
        // nothing.
        when (appNames[which]) {
            "百度地图" ->
                AppUtils.openBaiduMap(
                    params.context,
                    startLatLng.element.first,
                    startLatLng.element.second,
                    type
                )
            "高德地图" ->
                AppUtils.openAmap(
                    params.context,
                    endLatLng.element.first,
                    endLatLng.element.second,
                    type
                )
            "腾讯地图" ->
                AppUtils.openTencentMap(
                    params.context,
                    "",
                    endLatLng.element.first,
                    endLatLng.element.second,
                    type
                )
        }
    }
}
