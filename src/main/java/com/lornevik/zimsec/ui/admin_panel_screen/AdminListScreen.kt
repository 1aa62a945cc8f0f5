/*
 * Lays out an admin list inside a Scaffold with a snackbar host and ties the home view model's
 * events to a shared deleting flag. The caller's content function receives that flag, a coroutine
 * scope, the snackbar host and the context, and returns the LazyColumn body. Rows can therefore
 * start a delete while DeletionEventCollector ends it.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel
import kotlinx.coroutines.CoroutineScope

/**
 * The frame of the admin lists: the snackbar that asks before a delete, the deleting state that
 * the home view model's delete outcome ends, and the rows that content builds.
 */
@Composable
internal fun AdminListScreen(
    homeScreenViewModel: HomeScreenViewmodel,
    content: (MutableState<Boolean>, CoroutineScope, SnackbarHostState, Context) -> (LazyListScope) -> Unit
) {
    // remember keeps the flag across recompositions; it starts false.
    val isDeleting = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // A constant key starts the collection once, when the screen enters composition, and cancels
    // it when the screen leaves.
    LaunchedEffect(key1 = true) {
        homeScreenViewModel.uiEvent.collect(DeletionEventCollector(context, isDeleting))
    }

    Scaffold(snackbarHost = { SnackbarHost(hostState = snackbarHostState) }) { p ->
        LazyColumn(
            modifier = Modifier.padding(p),
            content = content(isDeleting, coroutineScope, snackbarHostState, context)
        )
    }
}
