package com.lornevik.zimsec

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lornevik.zimsec.ui.practiceScreen.PracticeScreen

@Composable
fun ComposableSingletonsMainActivityLambda1(
    scope: AnimatedContentScope,
    it: NavBackStackEntry
) {
    val resource = it.arguments
    // Nothing is shown when the route carries no arguments
    if (resource != null) {
        // Bundle.getInt returns 0 when the "res" key is absent.
        PracticeScreen(resource.getInt("res"))
    }
}
