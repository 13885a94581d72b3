/*
 * Stateless helpers for the guide module. They include lenient fastjson parsers that turn raw
 * strings into event beans, and a channel-code to short-name lookup. There are also formatters
 * that shorten large numbers with 万 or 亿 and two decimals, and tier tables and linear factors
 * keyed by a type or level. No helper calls another, so they can be used in any order.
 */
@file:JvmName("GuideUtilKt")

package com.mirivik.aigame.module.guide

import com.alibaba.fastjson.JSON
import com.mirivik.aigame.module.script.bean.EventCOCIncome
import com.mirivik.aigame.module.script.bean.EventDnfIncome
import com.mirivik.aigame.module.script.bean.EventHyldIncome
import com.mirivik.aigame.module.script.bean.EventStatus

/**
 * Any parsing exception is printed and swallowed, so null means either bad input or no object; the
 * other three parsers follow the same pattern.
 */
fun parseCocIncome(data: String?): EventCOCIncome? {
    try {
        return JSON.parseObject(data, EventCOCIncome::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun parseHyldIncome(data: String?): EventHyldIncome? {
    try {
        return JSON.parseObject(data, EventHyldIncome::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun parseStatus(data: String?): EventStatus? {
    try {
        return JSON.parseObject(data, EventStatus::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun parseDnfIncome(data: String?): EventDnfIncome? {
    try {
        return JSON.parseObject(data, EventDnfIncome::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Codes not listed fall back to the number as text, e.g. 42 gives "42".
 */
fun channelName(channel: Int): String {
    return when (channel) {
        1014 -> "coc"
        2009 -> "hyld"
        2008 -> "features_phone"
        else -> channel.toString()
    }
}

/**
 * Values below the threshold, including negatives, come back as plain digits: 9999 gives "9999",
 * 12345 gives "1.23万".
 */
fun formatWan(v: Long): String {
    return if (v >= 10000) "${"%.2f".format(v / 10000.0)}万" else "$v"
}

fun formatYi(v: Long): String {
    return if (v >= 100_000_000) "${"%.2f".format(v / 100_000_000.0)}亿" else "$v"
}

/**
 * The sign is split off first and the 亿 check runs before 万, so -15000 gives "-1.50万" and
 * 150000000 gives "1.50亿".
 */
fun formatCount(v: Int): String {
    val prefix = if (v < 0) "-" else ""
    val absV = Math.abs(v)
    return "$prefix" + if (absV >= 100_000_000) {
        "${"%.2f".format(absV / 100_000_000.0)}亿"
    } else if (absV >= 10000) {
        "${"%.2f".format(absV / 10000.0)}万"
    } else {
        "$absV"
    }
}

/**
 * Every type at or below 3, including zero and negatives, shares the first tier, and anything
 * above 9 shares the last; getStageCost groups types the same way up to 7.
 */
fun getStageDuration(type: Int): Int {
    return when {
        type <= 3 -> 93600
        type == 4 -> 182400
        type == 5 -> 336000
        type == 6 -> 403200
        type == 7 -> 504000
        type == 8 -> 604800
        type == 9 -> 705600
        else -> 823200
    }
}

fun getStageCost(type: Int): Int {
    return when {
        type <= 7 -> 1080
        type == 8 -> 2160
        type == 9 -> 4800
        else -> 8640
    }
}

/**
 * Float division keeps fractions: level 150 gives 0.5 here, and getRateFactor(15000) also gives
 * 0.5.
 */
fun getSpeedFactor(level: Int): Float {
    return level / 300f
}

fun getRateFactor(level: Int): Float {
    return level / 30000f
}
