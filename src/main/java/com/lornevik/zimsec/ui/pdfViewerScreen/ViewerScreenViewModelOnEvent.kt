/*
 * Callable that applies a filter event to the viewer model. It stores and persists the chosen
 * level or subject, then rebuilds the filtered papers from the full page list using whichever of
 * the two stored values are non-empty.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lornevik.zimsec.util.Constants

internal class ViewerScreenViewModelOnEvent (
    private val event: ViewerScreenEvent,
    private val model: ViewerScreenViewModel
    ) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        scope.launch {
            // Only Filter events are expected, because any other type makes this cast throw inside
            // the launched coroutine. The smart cast lets the lines below read level and subject.
            event as ViewerScreenEvent.Filter

            // the event carries either a level or a subject; store and persist the one that is set

            if (event.level.isEmpty()) {
                model._subject.value = event.subject
                model.dataStoreRepository.putKeyValuePair(Constants.SUBJECT, event.subject)

            } else if ((event.subject.isEmpty())) {
                model._level.value = event.level
                model.dataStoreRepository.putKeyValuePair(Constants.LEVEL, event.level)
            }

            // Filtering always starts again from _pages using the stored values, not only the
            // event. For example, with level "A" stored earlier and an event carrying subject
            // "Maths", both are set and the last branch keeps papers matching both.
            if (model._level.value.isNullOrEmpty() && model._subject.value.isNullOrEmpty()) {
                // filter is not set, showing all papers
                model._filteredPapers.value = model._pages.value

            } else if (!model._level.value.isNullOrEmpty() && model._subject.value.isNullOrEmpty()) {
                // subject filter is not set
                model._filteredPapers.value = model._pages.value
                    .filter { paper ->
                        paper.level == model._level.value
                    }

            } else if (!model._subject.value.isNullOrEmpty() && model._level.value.isNullOrEmpty()) {
                // level filter is not set

                model._filteredPapers.value = model._pages.value
                    .filter { paper ->
                        paper.subject == model._subject.value
                    }

            } else {
                // all filters are set
                model._filteredPapers.value = model._pages.value
                    .filter { paper ->
                        paper.level == model._level.value
                    }
                    .filter { paper ->
                        paper.subject == model._subject.value
                    }
            }
        }
    }
}
