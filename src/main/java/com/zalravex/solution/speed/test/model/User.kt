package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import p5.a_2
import p5.c_2
import java.io.Serializable

/**
 * googleEmail and googleId default to null, so callers may omit them; the other fields are
 * required.
 */
@Keep
data class User(
    @a_2 @c_2("id") val id: String,
    @a_2 @c_2("email") val email: String,
    @a_2 @c_2("googleEmail") val googleEmail: String? = null,
    @a_2 @c_2("googleId") val googleId: String? = null,
    @a_2 @c_2("isVerify") val isVerify: Boolean,
    @a_2 @c_2("userDefault") val userDefault: Boolean,
): Serializable
