/*
 * Shows the viewer view model's papers inside the shared admin list frame, while deletes are still
 * reported through the home view model's events.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel
import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel

/**
 * The admin's list of every stored paper ("papersList"); its rows are built by
 * PaperListLazyColumnContent.
 */
@Composable
fun PapersListScreen(
    homeScreenViewModel: HomeScreenViewmodel,
    viewerScreenViewModel: ViewerScreenViewModel
) {
    // The list comes from the viewer view model but is handed to the rows together with the home
    // view model, so both view models must be passed in.
    val papers = viewerScreenViewModel.unFilteredPapers.collectAsState()
    AdminListScreen(homeScreenViewModel) { isDeleting, coroutineScope, snackbarHostState, context ->
        PaperListLazyColumnContent(isDeleting, papers, coroutineScope, snackbarHostState, homeScreenViewModel, context)
    }
}
