/*
 * Collects lists of question papers into the viewer model. Every emitted list is stored sorted in
 * _pages, and _filteredPapers gets the list narrowed by whichever of the model's level and subject
 * values are non-empty.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import com.lornevik.zimsec.data.QuestionPaper

import kotlin.comparisons.compareBy

import kotlinx.coroutines.flow.FlowCollector

class PapersCollector(
    private val model: ViewerScreenViewModel
) : FlowCollector<List<QuestionPaper>> {
    override suspend fun emit(value: List<QuestionPaper>) {
        model._pages.value = value.sortedWith(compareBy({ it.year }, { it.month }, { it.paper }, { it.subject }))
        // _filteredPapers gets the incoming list in arrival order, not the sorted copy; the other
        // branches also filter the unsorted list.
        if (model._level.value.isNullOrEmpty() && model._subject.value.isNullOrEmpty()) {
            model._filteredPapers.value = value
            return
        } else if (!model._level.value.isNullOrEmpty() && model._subject.value.isNullOrEmpty()) {
            model._filteredPapers.value = value.filter { paper ->
                paper.level == model._level.value
            }
        } else if (!model._subject.value.isNullOrEmpty() && model._level.value.isNullOrEmpty()) {
            model._filteredPapers.value = value.filter { paper ->
                paper.subject == model._subject.value
            }
        } else {
            // When both are set, a paper must match the level and the subject.
            model._filteredPapers.value = value.filter { paper ->
                paper.level == model._level.value
            }.filter { paper ->
                paper.subject == model._subject.value
            }
        }
    }
}
