/*
 * Gson-mapped request body carrying an email and a one-time code, sent under the JSON keys email
 * and otpCode.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyAccount(
    @SerializedName("email") @Expose val email: String,
    @SerializedName("otpCode") @Expose val otp: String,
)
