// Stand-in for io.realm.kotlin.Realm (Realm Kotlin SDK): a small in-memory object store.
// Objects are kept by reference, so setting properties on a queried object inside write
// changes the stored record. Every write makes open asFlow() queries emit again.
package io.realm.kotlin

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

class Realm private constructor(val configuration: RealmConfiguration) : TypedRealm {
    private val store = RealmStore()

    /**
     * Queries still work after close() here, while Realm throws on a closed instance.
     */
    override fun <T : RealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
        RealmQuery(store, clazz, query, args)

    /** Runs [block] under the store lock and returns its result; queries emit afterwards. */
    suspend fun <R> write(block: MutableRealm.() -> R): R {
        val result = synchronized(store) {
            check(!store.closed) { "Realm has been closed" }
            MutableRealm(store).block()
        }
        store.changed()
        return result
    }

    fun close() {
        synchronized(store) { store.closed = true }
    }

    companion object {
        fun open(configuration: RealmConfiguration): Realm = Realm(configuration)
    }
}
