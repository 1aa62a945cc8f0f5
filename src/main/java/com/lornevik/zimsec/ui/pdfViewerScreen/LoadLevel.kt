/*
 * Suspends while collecting the stored LEVEL flow, pushing each non-null value into _level.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import com.lornevik.zimsec.util.Constants

suspend fun ViewerScreenViewModel.loadLevel() {
    dataStoreRepository.getKeyValuePair(Constants.LEVEL)
        .collect(LevelCollector(model = this))
}
