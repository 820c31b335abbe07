/*
 * Pairs the current and new passwords for Gson under same-named keys; currentPassword defaults to
 * null, so only newPassword is required.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ChangePassword(
    @Expose
    @SerializedName("currentPassword")
    val currentPassword: String? = null,

    @Expose
    @SerializedName("newPassword")
    val newPassword: String
)
