package com.lornevik.zimsec

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object ComposableSingletonsMainActivityKt {
    /**
     * Held once in an object, so every use shares this lambda instance.
     */
    internal val lambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { ComposableSingletonsMainActivityLambda1(this, it) }
}
