/*
 * Version request body whose private fields default to os Android and currentVersion 2.1.4.
 */
package com.meldatro.h5app.bean

data class VersionRequestYL(private val os:String="Android",private val currentVersion:String="2.1.4") {
}
