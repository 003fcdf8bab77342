/*
 * Version request body whose private fields default to build 2.1.4, code 21 and sysType 1.
 */
package com.meldatro.h5app.bean

data class VersionRequest(private val appBuild:String="2.1.4",private val appCode:Int=21,private val appId:String="",private val sysType:Int=1) {
}
