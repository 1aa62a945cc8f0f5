/*
 * Adapts a Firestore query-snapshot flow into a flow of QuestionPaper lists. Each upstream
 * snapshot is turned into a list with toObjects and emitted downstream, so there is one list per
 * snapshot.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import com.google.firebase.firestore.QuerySnapshot
import com.lornevik.zimsec.data.QuestionPaper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class QuestionPaperListFlow (
    private val upstream: Flow<QuerySnapshot>
) : Flow<List<QuestionPaper>> {
    override suspend fun collect(collector: FlowCollector<List<QuestionPaper>>) {
        upstream.collect {
            val list=
                it.toObjects(QuestionPaper::class.java)
            collector.emit(list)
        }
    }
}
