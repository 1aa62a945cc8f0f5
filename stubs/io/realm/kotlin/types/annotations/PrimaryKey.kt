// Stand-in for io.realm.kotlin.types.annotations.PrimaryKey (Realm Kotlin SDK): a marker only;
// the in-memory store does not enforce uniqueness.
package io.realm.kotlin.types.annotations

@Target(AnnotationTarget.PROPERTY)
annotation class PrimaryKey
