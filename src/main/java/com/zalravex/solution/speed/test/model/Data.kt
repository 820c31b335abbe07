/*
 * Pairs a User with its Auth token data, which Gson reads from the user and auth JSON keys.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @Expose
    @SerializedName("user")
    val user: User,

    @Expose
    @SerializedName("auth")
    val auth : Auth
): Serializable
