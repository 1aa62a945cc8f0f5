// Stand-in for io.realm.kotlin.TypedRealm (Realm Kotlin SDK): the query side shared by
// Realm and MutableRealm.
package io.realm.kotlin

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

interface TypedRealm {
    /** Supports "TRUEPREDICATE" and "field == $N", compared with equals(). */
    fun <T : RealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T>
}
