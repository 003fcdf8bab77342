package com.meldatro.h5app.bean

/**
 * @detail ： 版本比较的实体类
 * @data
appBuild	打包名称
appId	appId
content	更新内容
crtTime	创建时间
disclaimerStatus	免责状态
fileUrl	app下载链接
forceUpdate	是否强更
forcedAppBuild	强制更新打包名称
forcedVersionNum	强制更新版本号
id	id
publishTime	版本更新时间
sourceStatus	数据来源状态
typeStatus	类型状态
updTime	更新时间
updRange	更新范围
versionNum
 */
data class VersionBean(
    private val appBuild: String? = null,
    private val appId: String? = null,
    val content: String? = null,
    private val crtTime: String? = null,
    private val disclaimerStatus: Int=0,
    val fileUrl: String? = null,
    val forcedVersionNum: Int=0,
    private val id: String? = null,
    private val sourceStatus: Int=0,
    private val typeStatus: Int=0,
    private val updTime: String? = null,
    val versionNum: Int=0,
    private val forceUpdate: Int=0,
    private val forcedAppBuild: String? = null,
    private val publishTime: String? = null,
    private val updRange: Int=0,
    val isforcedUpdate: Boolean?=null
) {


}
