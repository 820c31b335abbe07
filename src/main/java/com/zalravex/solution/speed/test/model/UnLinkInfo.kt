/*
 * Carries one provider string, serialized by Gson under the key provider.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UnLinkInfo(@Expose @SerializedName("provider") val provider: String)
