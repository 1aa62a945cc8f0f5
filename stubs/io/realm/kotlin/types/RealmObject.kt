// Stand-in for io.realm.kotlin.types.RealmObject (Realm Kotlin SDK): a marker interface.
package io.realm.kotlin.types

interface RealmObject
