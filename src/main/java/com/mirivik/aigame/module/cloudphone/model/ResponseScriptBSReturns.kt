/*
 * Has the same envelope shape as ResponseDNFReturns, but its payload is ReturnsHyld instead.
 */
package com.mirivik.aigame.module.cloudphone.model

data class ResponseScriptBSReturns(
    val errcode: Int,
    val errmsg: String,
    val returns: ReturnsHyld
)
