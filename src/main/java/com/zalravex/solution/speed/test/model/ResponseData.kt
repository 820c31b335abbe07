package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import p5.a_2
import p5.c_2
import java.io.Serializable

/**
 * Serializable, so the wrapped Data value must also be Serializable to be written.
 */
@Keep
data class ResponseData(
    @a_2 @c_2("data") val data: Data
): Serializable
