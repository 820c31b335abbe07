/*
 * One server entry parsed by Gson, with its address, identity, sponsor, country and lat/lon
 * position.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ServerTQC(
    @Expose @SerializedName("url") val url : String,
    @Expose @SerializedName("lat") val lat : Double,
    @Expose @SerializedName("lon") val lon : Double,
    @Expose @SerializedName("name") val name : String,
    @Expose @SerializedName("country") val country : String,
    @Expose @SerializedName("cc") val cc : String,
    @Expose @SerializedName("sponsor") val sponsor : String,
    @Expose @SerializedName("id") val id : String,
    @Expose @SerializedName("host") val host : String,
    var isSelected: Boolean = false,
)
