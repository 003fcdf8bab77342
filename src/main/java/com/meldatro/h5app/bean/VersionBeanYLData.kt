/*
 * Version-check payload in which needUpdate is a mutable nullable String, while the other fields
 * are read-only.
 */
package com.meldatro.h5app.bean

data class VersionBeanYLData(var needUpdate:String?=null,val apkUrl:String?=null,val appVersion:String?=null,private val currentVersion:String?=null,val updateContent:String?=null) {
}
