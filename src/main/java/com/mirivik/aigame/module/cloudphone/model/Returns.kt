/*
 * Groups a Lastround and a Today, both required and non-null, as one payload.
 */
package com.mirivik.aigame.module.cloudphone.model

data class Returns(
    val lastround: Lastround,
    val today: Today
)
