/*
 * Holds twelve Int counters for one round as an immutable value. Data class equality compares all
 * twelve fields.
 */
package com.mirivik.aigame.module.cloudphone.model

data class LastroundHyld(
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
    val powerPoints: Int,
    val starPoints: Int
)
