/*
 * Suspends while collecting the stored SUBJECT flow, pushing each non-null value into _subject.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import com.lornevik.zimsec.util.Constants

suspend fun ViewerScreenViewModel.loadSubject() {
    dataStoreRepository.getKeyValuePair(Constants.SUBJECT)
        .collect(SubjectCollector(model = this))
}
