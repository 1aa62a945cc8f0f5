package com.lornevik.zimsec.ui.pdfViewerScreen

import com.lornevik.zimsec.models.CacheState

fun mergeCacheState(
    state: CacheState,
    cacheValue: String,
    answerCacheValue: String
): CacheState {
    // Positional copy replaces the first two CacheState properties and keeps the rest.
    return state.copy(
        cacheValue,
        answerCacheValue,
    )
}
