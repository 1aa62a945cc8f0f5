package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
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
    val papers = viewerScreenViewModel.unFilteredPapers.collectAsState()
    val isDeleting = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    LaunchedEffect(key1 = true) {
        homeScreenViewModel.uiEvent.collect(DeletionEventCollector(context, isDeleting))
    }

    Scaffold(snackbarHost = { SnackbarHost(hostState = snackbarHostState) }) { p ->
        LazyColumn(
            modifier = Modifier.padding(p),
            content = PaperListLazyColumnContent(
                isDeleting,
                papers,
                coroutineScope,
                snackbarHostState,
                homeScreenViewModel,
                context
            )
        )
    }
}
