/*
 * Describes one language option; isSelected is its only var, so selection can change in place
 * while the other fields stay fixed.
 */
package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep

@Keep
data class LanguageModelTQC(
    val language: String,
    val flag: Int,
    var isSelected: Boolean = false,
    val languageTitle: String,
    val urlImage: String? = null,
    val isServer: Boolean = false
)
