package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import p5.a_2
import p5.c_2
import java.io.Serializable

/**
 * error_code is an Int here, while UserModel keeps errorCode as a String.
 */
@Keep
data class SpeedTestListServerResponse(
    @a_2 @c_2("error_code") val error_code : Int,
    @a_2 @c_2("message") val message : String,
    @a_2 @c_2("data") val data : SpeedTestListServer
): Serializable
