/*
 * Immutable reward value: a type string and integer amount, kept through code shrinking.
 */
package io.weldero.mobile.ads.model

import androidx.annotation.Keep

@Keep
data class RewardModel (
    val type: String,
    val amount: Int
)
