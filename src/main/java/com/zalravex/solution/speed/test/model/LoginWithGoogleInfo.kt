/*
 * Wraps a single token string, sent by Gson under the key token.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class LoginWithGoogleInfo(
    @Expose @SerializedName("token") val token: String
)
