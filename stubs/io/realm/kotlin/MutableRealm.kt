// Stand-in for io.realm.kotlin.MutableRealm (Realm Kotlin SDK): the receiver of Realm.write.
package io.realm.kotlin

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

class MutableRealm internal constructor(private val store: RealmStore) : TypedRealm {
    override fun <T : RealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
        RealmQuery(store, clazz, query, args)

    /** Stores [instance] itself (not a copy) and returns it. */
    fun <T : RealmObject> copyToRealm(instance: T): T {
        store.add(instance)
        return instance
    }

    /**
     * An object that is not in the store is silently ignored here, where Realm throws for an
     * unmanaged object.
     */
    fun delete(obj: RealmObject) {
        store.remove(obj)
    }
}
