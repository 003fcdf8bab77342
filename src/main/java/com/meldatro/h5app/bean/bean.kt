/*
 * Holds one private nullable Int id that defaults to zero rather than null.
 */
package com.meldatro.h5app.bean

data class bean(
    private val id: Int? = 0
) {

}
