/*
 * Copies a CacheState, passing level and subject as copy's first two positional arguments.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import com.lornevik.zimsec.models.CacheState

fun mergeCacheState(
    state: CacheState,
    level: String,
    subject: String
): CacheState {
    return state.copy(
        level,
        subject,
    )
}
