/*
 * Sorts the current screen's width and height into three size classes and keeps the raw dp sizes
 * beside them. rememberWindowInfo reads the configuration during composition, so callers get a new
 * WindowInfo whenever the configuration changes. windowType does the sorting for both axes, each
 * with its own cut-offs.
 */
package com.lornevik.zimsec.util.surportAllScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The screen's size class (Compact below 600dp, Medium below 840dp, else Expanded) and size. */
data class WindowInfo(
    val screenWidthInfo: WindowType,
    val screenHeightInfo: WindowType,
    val screenWidth: Dp,
    val screenHeight: Dp
) {
    sealed class WindowType {
        object Compact : WindowType()
        object Medium : WindowType()
        object Expanded : WindowType()
    }
}

/**
 * Each bound excludes its own value. With medium 600 and expanded 840, a width of 599 is Compact,
 * 600 to 839 is Medium, and 840 is Expanded.
 */
private fun windowType(size: Int, medium: Int, expanded: Int) = when {
    size < medium -> WindowInfo.WindowType.Compact
    size < expanded -> WindowInfo.WindowType.Medium
    else -> WindowInfo.WindowType.Expanded
}

@Composable
fun rememberWindowInfo(): WindowInfo {
    val configuration = LocalConfiguration.current
    // Height uses 480 and 900 rather than the width's cut-offs, so a screen 900dp high is Expanded
    // while one 899dp high is Medium.
    return WindowInfo(
        screenWidthInfo = windowType(configuration.screenWidthDp, 600, 840),
        screenHeightInfo = windowType(configuration.screenHeightDp, 480, 900),
        screenWidth = configuration.screenWidthDp.dp,
        screenHeight = configuration.screenHeightDp.dp
    )
}
