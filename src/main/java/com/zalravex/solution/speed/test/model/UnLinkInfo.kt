package com.zalravex.solution.speed.test.model

import androidx.annotation.Keep
import p5.a_2
import p5.c_2

/**
 * provider is a free-form string; nothing here limits which values are accepted.
 */
@Keep
data class UnLinkInfo(@a_2 @c_2("provider") val provider: String)
