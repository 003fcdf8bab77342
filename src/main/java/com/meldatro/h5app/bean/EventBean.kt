/*
 * Wraps one nullable value of any type in a private property that defaults to null.
 */
package com.meldatro.h5app.bean

data class EventBean<T>(private var data:T?=null) {
}
