package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import p5.a_2
import p5.c_2

/**
 * Only an email is carried, so equality compares that single field.
 */
@Keep
data class OtpInfo(@a_2 @c_2("email") val email: String)
