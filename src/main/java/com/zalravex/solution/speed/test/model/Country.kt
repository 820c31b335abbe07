/*
 * Mirrors nested country JSON as name.common, flags.png and cca2, with one nested class per inner
 * object.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep

@Keep
data class Country(
    val name: Name,
    val flags: Flags,
    val cca2: String
) {
    @Keep
    data class Name(
        val common: String
    )
    @Keep
    data class Flags(
        val png: String
    )
}
