/*
 * Holds one immutable set of seventeen Int counters for a previous round, paired with Today inside
 * Returns. All fields are required and non-null.
 */
package com.mirivik.aigame.module.cloudphone.model

data class Lastround(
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
