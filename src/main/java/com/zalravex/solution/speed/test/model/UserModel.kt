/*
 * A reply wrapping a User under data, with error_code mapped to the String property errorCode, and
 * a message.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UserModel(
    @Expose @SerializedName("error_code") val errorCode: String,
    @Expose @SerializedName("message") val message: String,
    @Expose @SerializedName("data") val data: User
)
