package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import p5.a_2
import p5.c_2
import java.io.Serializable

/**
 * result may be empty; equality compares the whole list element by element.
 */
@Keep
data class SpeedTestListServer(@a_2 @c_2("result")val result: List<ServerTQC>): Serializable
