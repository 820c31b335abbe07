/*
 * Carries one email, serialized by Gson under the key email.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class OtpInfo(@Expose @SerializedName("email") val email: String)
