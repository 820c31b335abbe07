/*
 * An envelope whose only field is read from the JSON key data into a Data value.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ResponseData(
    @Expose @SerializedName("data") val data: Data
): Serializable
