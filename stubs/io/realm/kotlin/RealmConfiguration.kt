// Stand-in for io.realm.kotlin.RealmConfiguration (Realm Kotlin SDK): only holds the schema.
package io.realm.kotlin

import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

class RealmConfiguration private constructor(val schema: Set<KClass<out RealmObject>>) {
    /**
     * This Builder takes no name, schema version or other options.
     */
    class Builder(private val schema: Set<KClass<out RealmObject>>) {
        fun build(): RealmConfiguration = RealmConfiguration(schema)
    }

    companion object {
        fun create(schema: Set<KClass<out RealmObject>>): RealmConfiguration = RealmConfiguration(schema)
    }
}
