package com.meldatro.h5app.bean

/**
 * 服务器返回数据的基类
 */

class BaseResponse<K> {
    //status 在 200..299 之间时才是成功
    private var status: Int = 300
    //消息
    private var message: String? = null
    //标志是否从缓存里读取的数据
    private val fromCache: Boolean = false

    //返回的数据
    val data: K? = null

    //服务器返回的 status 在 200..299 之间即为成功
    val isSuccess: Boolean
        get() = status in 200..299


}
