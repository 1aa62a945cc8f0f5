/*
 * Converts an upstream flow of Firestore query snapshots into a flow of Advert lists, emitting one
 * list per snapshot.
 */
package com.lornevik.zimsec.ui.home_screen

import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.toObjects
import com.lornevik.zimsec.models.Advert
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdsImageDetailsFlow(
    private val upstream: Flow<Any?>
) : Flow<List<Advert>> {

    override suspend fun collect(collector: FlowCollector<List<Advert>>) {
        upstream.collect { it ->
            val adsImagesDetails = (it as QuerySnapshot).toObjects<Advert>()
            collector.emit(adsImagesDetails)
        }
    }
}
