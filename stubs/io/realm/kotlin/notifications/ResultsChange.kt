// Stand-in for io.realm.kotlin.notifications.ResultsChange (Realm Kotlin SDK): the current
// results of a query, as emitted by RealmQuery.asFlow().
package io.realm.kotlin.notifications

/**
 * In Realm this is an interface with InitialResults and UpdatedResults.
 */
class ResultsChange<T> internal constructor(val list: List<T>)
