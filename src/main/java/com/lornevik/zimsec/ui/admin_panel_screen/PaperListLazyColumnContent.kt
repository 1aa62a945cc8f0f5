/*
 * Builds the paper list as a function value passed to a LazyColumn: invoke adds a header item
 * bound to the shared isAdDeleting flag, then one ListItem per paper. Tapping a row's delete icon
 * launches a coroutine in the supplied scope that waits on a snackbar. Confirming sets
 * isAdDeleting to true and sends a DeletePaper event to HomeScreenViewmodel, while dismissing
 * shows a toast.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.ui.home_screen.HomeScreenEvents
import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// LazyColumn content of the paper list: a header item, then one row per paper
// whose delete button asks for confirmation through a snackbar.
internal class PaperListLazyColumnContent(
    private val isAdDeleting: MutableState<Boolean>,
    private val papers: State<List<QuestionPaper>>,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val homeScreenViewmodel: HomeScreenViewmodel,
    private val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            AdDeleteIndicator(isAdDeleting)
        }

        // Reads the state once so the count and every index lookup use the same list; with three
        // papers the column holds four items, the header plus rows 0 to 2.
        val papersList = papers.value
        lazyColumn.items(
            count = papersList.size
        ) { index ->
            val paper = papersList[index]
            ListItem(
                headlineContent = { PaperHeadline(paper) },
                supportingContent = { PaperDetails(paper) },
                trailingContent = {
                    IconButton(onClick = {
                        coroutineScope.launch {
                            // showSnackbar suspends until the user taps Yes or the snackbar goes
                            // away, so the branch runs after that choice, not at the moment of the
                            // click.
                            when (snackbarHostState.showSnackbar(message = "Are you sure you want to delete?", actionLabel = "Yes")) {
                                SnackbarResult.Dismissed -> {
                                    Toast.makeText(context, "Paper is not deleted", Toast.LENGTH_LONG).show()
                                }
                                SnackbarResult.ActionPerformed -> {
                                    // The flag is set before the event is sent, so the header item
                                    // already sees a deletion in progress while the view model
                                    // handles it.
                                    isAdDeleting.value = true
                                    homeScreenViewmodel.onEvent(HomeScreenEvents.DeletePaper(paper))
                                }
                            }
                        }
                    }) {
                        Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
                    }
                }
            )
            // Every row, including the last one, is followed by a full-width divider.
            Divider(modifier = Modifier.fillMaxWidth())
        }
    }
}
