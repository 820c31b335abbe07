/*
 * A server-list reply: an integer error_code and a message from the JSON, with the list itself
 * nested under data as a SpeedTestListServer.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SpeedTestListServerResponse(
    @Expose @SerializedName("error_code") val error_code : Int,
    @Expose @SerializedName("message") val message : String,
    @Expose @SerializedName("data") val data : SpeedTestListServer
): Serializable
