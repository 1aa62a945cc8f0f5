package com.lornevik.zimsec.ui.pdfViewerScreen

/**
 * Suspends while the flow emits; each non-null value updates the subject.
 */
suspend fun ViewerScreenViewModel.loadSubject() {
    dataStoreRepository.getKeyValuePair("subject")
        .collect(SubjectCollector(model = this))
}
