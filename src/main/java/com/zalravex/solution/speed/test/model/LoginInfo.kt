package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import p5.a_2
import p5.c_2

@Keep
data class LoginInfo(
    @a_2 @c_2("email") val email: String,
    @a_2 @c_2("password") val password: String
)
