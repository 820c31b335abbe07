package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import p5.a_2
import p5.c_2

/**
 * The only field has no default, so a token must always be given.
 */
@Keep
data class LoginWithGoogleInfo(
    @a_2 @c_2("token") val token: String
)
