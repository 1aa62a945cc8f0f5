/*
 * Feeds stored level values into the view model's _level, skipping nulls so the previous level
 * stays.
 */
package com.lornevik.zimsec.ui.pdfViewerScreen

import kotlinx.coroutines.flow.FlowCollector

class LevelCollector(private val model: ViewerScreenViewModel): FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != null) {
            model._level.value = value
        }
    }
}
