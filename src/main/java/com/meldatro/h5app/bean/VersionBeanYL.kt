/*
 * Response envelope with a code, an optional VersionBeanYLData payload and a private message.
 */
package com.meldatro.h5app.bean

data class VersionBeanYL(val code:String?=null,val data:VersionBeanYLData?=null,private val message: String?=null){}
