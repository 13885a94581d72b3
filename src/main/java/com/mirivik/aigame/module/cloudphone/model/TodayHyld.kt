/*
 * Immutable set of eleven Int counters compared by value; with no defaults, each must be passed
 * when constructing.
 */
package com.mirivik.aigame.module.cloudphone.model

data class TodayHyld(
    val battleCount: Int,
    val boxCount: Int,
    val coinsCount: Int,
    val cupsCount: Int,
    val gemsCount: Int,
    val heroCount: Int,
    val tokensCount: Int,
    val upgradeCount: Int,
    val upgradeHeroCount: Int,
    val exp: Int,
    val powerPoints: Int
)
