package com.mirivik.aigame.module.cloudphone.model

// 指引是否完成的响应数据类
data class ResponseInstanceGuideDone(
    val errorcode: Int,
    val errmsg: String
)
