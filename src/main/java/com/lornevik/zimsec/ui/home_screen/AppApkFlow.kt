package com.lornevik.zimsec.ui.home_screen

import com.lornevik.zimsec.data.AppApk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppApkFlow(
    private val upstream: Flow<Any?>,
) : Flow<List<AppApk>> {
    override suspend fun collect(collector: FlowCollector<List<AppApk>>) {
        // Upstream items reach the collector only after passing through AppApkCollector.
        upstream.collect(AppApkCollector(collector))
    }
}
