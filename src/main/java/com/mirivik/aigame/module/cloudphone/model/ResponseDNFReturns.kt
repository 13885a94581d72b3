/*
 * A response envelope that pairs errcode and errmsg with a required Returns payload.
 */
package com.mirivik.aigame.module.cloudphone.model

data class ResponseDNFReturns(
    val errcode: Int,
    val errmsg: String,
    val returns: Returns
)
