/*
 * Shows the given question papers in an adaptive grid of SelectionElement cards and sends question
 * and answer taps to the view model as events. It collects the view model's cached location
 * records so each card can be flagged offline when a cached question file matches its paper id.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.data.toLocationCacheInfoUI

@Composable
fun SelectionView(
    viewModel: ViewerScreenViewModel, papers: List<QuestionPaper>, navGate: (paperId: String) -> Unit,
) {
    // Starts as an empty list until the flow emits, so every card first renders with isOffline
    // false.
    val localLocationCacheInfo by viewModel.allLocationInfo.collectAsState(emptyList())
    Column(modifier = Modifier.fillMaxSize()) {
        // Cells are at least 150 dp wide, so the column count follows screen width: 360 dp gives
        // two columns.
        LazyVerticalGrid(columns = GridCells.Adaptive(150.dp)) {
            items(papers) { paper ->
                var isAnswerAvailable by remember { mutableStateOf(true) }
                // Only these six fields are copied into the new paper; its other properties take
                // the constructor's defaults.
                SelectionElement(paper = QuestionPaper(
                    subject = paper.subject,
                    month = paper.month,
                    year = paper.year,
                    paper = paper.paper,
                    level = paper.level,
                    id = paper.id,
                ), onError = {
                    isAnswerAvailable = paper.answerRemoteUrl.isNotEmpty()
                }, onClickAnswer = {
                    viewModel.onEvent(ViewerScreenEvent.OnGetAnswerUrl(paper))
                }, onClickQuestion = {
                    viewModel.onEvent(ViewerScreenEvent.OnGetQuestionUrl(paper))
                }, isOffline = localLocationCacheInfo.any {
                    // Offline when a cached question file exists for this paper
                    it.toLocationCacheInfoUI().let { cacheInfo ->
                        cacheInfo.questionLocalUrl.isNotEmpty() && cacheInfo.id == paper.id
                    }
                }, isAnswerAvailable = isAnswerAvailable, navGate = navGate
                )
            }
        }
    }
}
