/*
 * Exposes the practice route's destination content as a stored lambda that passes the animation
 * scope and back-stack entry to PracticeScreenRouteContent.
 */
package com.lornevik.zimsec

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object PracticeScreenRoute {
    /**
     * Held once in an object, so every use shares this lambda instance.
     */
    internal val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { PracticeScreenRouteContent(this, it) }
}
