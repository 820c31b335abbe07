/*
 * Holds one app's label, icon, system flag and usage totals, each split by Wi-Fi or mobile and by
 * foreground or background.
 */
package com.zalravex.solution.speed.test.model

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only packageName lacks a default, so every construction must supply it.
 */
@Keep
data class AppInfoTQC(
    var nameApp : String? = null,
    var packageName: String,
    var drawableIcon: Drawable? = null,
    var isSystemApp: Boolean = false,
    var sizeTotalWifi: Long = 0,
    var sizeTotalMobile: Long = 0,
    var sizeBackGroundWifi: Long = 0,
    var sizeBackGroundMobile: Long = 0,
    var sizeForegroundWifi: Long = 0,
    var sizeForegroundMobile: Long = 0

) : Serializable
