/*
 * Holds one LastroundHyld and one TodayHyld together; neither field may be null.
 */
package com.mirivik.aigame.module.cloudphone.model

data class ReturnsHyld(
    val lastround: LastroundHyld,
    val today: TodayHyld
)
