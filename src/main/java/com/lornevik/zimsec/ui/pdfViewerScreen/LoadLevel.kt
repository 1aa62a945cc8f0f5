package com.lornevik.zimsec.ui.pdfViewerScreen

/**
 * Suspends while the flow emits; each non-null value updates the level.
 */
suspend fun ViewerScreenViewModel.loadLevel() {
    dataStoreRepository.getKeyValuePair("level")
        .collect(LevelCollector(model = this))
}
