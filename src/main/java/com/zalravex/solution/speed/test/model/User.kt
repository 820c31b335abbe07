/*
 * A user record parsed by Gson: id, email, the isVerify and userDefault flags, plus an optional
 * Google email and id.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * googleEmail and googleId may be null, so code that reads them must handle their absence.
 */
@Keep
data class User(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("email") val email: String,
    @Expose @SerializedName("googleEmail") val googleEmail: String? = null,
    @Expose @SerializedName("googleId") val googleId: String? = null,
    @Expose @SerializedName("isVerify") val isVerify: Boolean,
    @Expose @SerializedName("userDefault") val userDefault: Boolean,
): Serializable
