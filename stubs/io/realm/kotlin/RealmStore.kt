// Part of the in-memory stand-in for the Realm Kotlin SDK (io.realm.kotlin): the records of
// one open Realm and a version counter that ticks after every write.
package io.realm.kotlin

import io.realm.kotlin.types.RealmObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class RealmStore {
    private val records = mutableListOf<RealmObject>()
    val version = MutableStateFlow(0L)
    var closed = false

    @Synchronized
    fun add(obj: RealmObject) {
        if (records.none { it === obj }) records.add(obj)
    }

    @Synchronized
    fun remove(obj: RealmObject) {
        records.removeAll { it === obj }
    }

    @Synchronized
    fun <T : Any> find(clazz: Class<T>, matches: (T) -> Boolean): List<T> =
        records.filterIsInstance(clazz).filter(matches)

    fun changed() {
        version.update { it + 1 }
    }
}
