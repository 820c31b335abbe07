/*
 * Carries an email and password, serialized by Gson under the keys email and password.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class LoginInfo(
    @Expose @SerializedName("email") val email: String,
    @Expose @SerializedName("password") val password: String
)
