package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import p5.a_2
import p5.c_2

/**
 * data is a non-null User, so every instance carries a user object.
 */
@Keep
data class UserModel(
    @a_2 @c_2("error_code") val errorCode: String,
    @a_2 @c_2("message") val message: String,
    @a_2 @c_2("data") val data: User
)
