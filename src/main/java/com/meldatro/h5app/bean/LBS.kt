/*
 * Holds a status code and a location string, defaulting to zero and empty.
 */
package com.meldatro.h5app.bean

data class LBS(var status: Int = 0, var location: String = "")
