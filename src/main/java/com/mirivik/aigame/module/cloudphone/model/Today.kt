/*
 * Immutable record of seventeen non-null Int counters; as a data class it compares by value, and
 * reordering fields shifts componentN destructuring positions.
 */
package com.mirivik.aigame.module.cloudphone.model

data class Today(
    val coin: Int,
    val equipGJ: Int,
    val equipPT: Int,
    val equipSQ: Int,
    val equipSS: Int,
    val equipXY: Int,
    val gold: Int,
    val levelup: Int,
    val levelupCareer: Int,
    val mapNumber: Int,
    val materialsGJ: Int,
    val materialsPT: Int,
    val materialsSQ: Int,
    val materialsSS: Int,
    val materialsXY: Int,
    val mxLevel: Int,
    val tara: Int
)
