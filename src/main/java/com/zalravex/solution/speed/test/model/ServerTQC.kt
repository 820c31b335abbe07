package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import p5.a_2
import p5.c_2

/**
 * isSelected is mutable and unannotated; as a constructor property it still changes equals and
 * hashCode.
 */
@Keep
data class ServerTQC(
    @a_2 @c_2("url") val url : String,
    @a_2 @c_2("lat") val lat : Double,
    @a_2 @c_2("lon") val lon : Double,
    @a_2 @c_2("name") val name : String,
    @a_2 @c_2("country") val country : String,
    @a_2 @c_2("cc") val cc : String,
    @a_2 @c_2("sponsor") val sponsor : String,
    @a_2 @c_2("id") val id : String,
    @a_2 @c_2("host") val host : String,
    var isSelected: Boolean = false,
)
