/*
 * Shows the home view model's adverts inside the shared admin list frame.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel

/**
 * The admin's adverts list ("adslist"); its rows are built by LazyColumnContent.
 */
@Composable
fun MyAdsListScreen(homeScreenViewModel: HomeScreenViewmodel) {
    // Collected here, outside the content lambda, so each new adverts value recomposes the screen
    // and reaches the rows as State.
    val adverts = homeScreenViewModel.adverts.collectAsState()
    AdminListScreen(homeScreenViewModel) { isDeleting, coroutineScope, snackbarHostState, context ->
        LazyColumnContent(isDeleting, adverts, coroutineScope, snackbarHostState, homeScreenViewModel, context)
    }
}
