/*
 * Feeds stored subject values into the view model's _subject, skipping nulls so the previous
 * subject stays.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import kotlinx.coroutines.flow.FlowCollector

class SubjectCollector(private val model: ViewerScreenViewModel): FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != null) {
            model._subject.value = value
        }
    }
}
