/*
 * Turns a practice route's back-stack entry into a PracticeScreen, passing on the route's "res"
 * integer argument.
 */
package com.lornevik.zimsec

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lornevik.zimsec.ui.practiceScreen.PracticeScreen

@Composable
fun PracticeScreenRouteContent(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    val arguments = backStackEntry.arguments
    // Nothing is shown when the route carries no arguments
    if (arguments != null) {
        // Bundle.getInt returns 0 when the "res" key is absent.
        PracticeScreen(arguments.getInt("res"))
    }
}
