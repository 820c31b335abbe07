/*
 * Holds the list of ServerTQC entries parsed from the JSON key result.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SpeedTestListServer(@Expose @SerializedName("result")val result: List<ServerTQC>): Serializable
