/*
 * Builds the admin panel's lazy list: a header item holding the deletion indicator, then one row
 * per advert with the owner name, an image loaded asynchronously and a delete button.
 * LazyColumnContent is itself a function over LazyListScope, so an instance can be passed as a
 * LazyColumn content lambda. Pressing delete launches a coroutine that asks for confirmation in a
 * snackbar. Only the Yes action raises the shared deleting flag and sends a delete event to the
 * viewmodel; dismissing the snackbar shows a toast instead.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.lornevik.zimsec.models.Advert
import com.lornevik.zimsec.ui.home_screen.HomeScreenEvents
import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The content is built from the constructor values. isAdDeleting is shared with the header
 * indicator, and this class only ever sets it to true.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class LazyColumnContent(
    val isAdDeleting: MutableState<Boolean>,
    val adverts: State<List<Advert>>,
    val coroutineScope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val homeScreenViewModel: HomeScreenViewmodel,
    val context: Context
): (LazyListScope) -> Unit{
    override fun invoke(lazyColumn: LazyListScope) {
        // HEADER
        lazyColumn.item {
            AdDeleteIndicator(isAdDeleting)
        }

        // Each call to invoke produces a new random order, so rows can change position whenever
        // the list content is rebuilt. Items are added without keys, so rows are identified by
        // their position.
        val resultsList = adverts.value.shuffled()

        // ADVERTS LIST
        lazyColumn.items(resultsList) { item ->
            ListItem(
                headlineContent = { Text(text = item.ownerName)},
                leadingContent = {
                    // DISPLAY ADVERT IMAGE
                    Image(
                        painter = rememberAsyncImagePainter(item.linkOfImage),
                        contentDescription = null,
                        modifier = Modifier
                            .size(100.dp)
                            .clip(RoundedCornerShape(10.dp)),
                        contentScale = ContentScale.Crop,
                        alignment = Alignment.Center
                    )
                },
                trailingContent = {
                    IconButton(
                        onClick = {
                            // Ask for confirmation before deleting
                            coroutineScope.launch {
                                // showSnackbar suspends until the snackbar closes, which is why it
                                // runs inside coroutineScope.launch and not directly in onClick.
                                val snackbarResult =
                                    snackbarHostState.showSnackbar(
                                        message = "Are you sure you want to delete?",
                                        actionLabel = "Yes",
                                    )
                                when (snackbarResult) {
                                    // This is reached only when the user taps the Yes action.
                                    SnackbarResult.ActionPerformed -> {
                                        // Delete advert
                                        isAdDeleting.value = true
                                        // The flag is set before the event is sent so that the
                                        // header indicator shows while the deletion is handled.
                                        homeScreenViewModel.onEvent(HomeScreenEvents.DeleteAdvert(item))
                                    }
                                    // This is reached whenever the snackbar closes without Yes
                                    // being tapped.
                                    SnackbarResult.Dismissed -> Toast.makeText(
                                        context,
                                        "Advert is not deleted",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                    ) {
                        Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                    }
                }
            )
        }
    }
}
