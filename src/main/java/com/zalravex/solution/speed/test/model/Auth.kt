/*
 * Holds the token type, access token and iat value, each bound by Gson to the JSON key of the same
 * name.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Auth(
    @Expose
    @SerializedName("tokenType")
    val tokenType: String,

    @Expose
    @SerializedName("accessToken")
    val accessToken: String,

    @Expose
    @SerializedName("iat")
    val iat: Long

) : Serializable
