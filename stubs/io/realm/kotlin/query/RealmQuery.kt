// Stand-in for io.realm.kotlin.query.RealmQuery and RealmSingleQuery (Realm Kotlin SDK), over
// the in-memory store. Field values are read by plain Java reflection (getter or field).
package io.realm.kotlin.query

import io.realm.kotlin.RealmStore
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.types.RealmObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass

/**
 * Unlike Realm, asFlow() emits after every write even when these results are unchanged, and find()
 * returns a plain snapshot list rather than live results.
 */
class RealmQuery<T : RealmObject> internal constructor(
    private val store: RealmStore,
    private val clazz: KClass<T>,
    query: String,
    args: Array<out Any?>,
) {
    private val matches: (T) -> Boolean = predicate(query, args)

    fun find(): List<T> = store.find(clazz.java, matches)

    fun first(): RealmSingleQuery<T> = RealmSingleQuery(this)

    /** Emits the current results at once and again after every write. */
    fun asFlow(): Flow<ResultsChange<T>> = store.version.map { ResultsChange(find()) }
}

class RealmSingleQuery<T : RealmObject> internal constructor(private val query: RealmQuery<T>) {
    fun find(): T? = query.find().firstOrNull()
}

private val EQUALS = Regex("""\s*(\w+)\s*==\s*\$(\d+)\s*""")

private fun predicate(query: String, args: Array<out Any?>): (Any) -> Boolean {
    if (query.trim() == "TRUEPREDICATE") return { true }
    val match = EQUALS.matchEntire(query)
        ?: throw IllegalArgumentException("Unsupported query: $query")
    val field = match.groupValues[1]
    val index = match.groupValues[2].toInt()
    require(index < args.size) { "No argument for \$$index in: $query" }
    val value = args[index]
    return { readField(it, field) == value }
}

private fun readField(obj: Any, name: String): Any? {
    val suffix = name.replaceFirstChar { it.uppercaseChar() }
    for (getter in listOf("get$suffix", "is$suffix", name)) {
        val method = runCatching { obj.javaClass.getMethod(getter) }.getOrNull() ?: continue
        return method.invoke(obj)
    }
    var type: Class<*>? = obj.javaClass
    while (type != null) {
        val field = runCatching { type.getDeclaredField(name) }.getOrNull()
        if (field != null) {
            field.isAccessible = true
            return field.get(obj)
        }
        type = type.superclass
    }
    throw IllegalArgumentException("No property '$name' on ${obj.javaClass.name}")
}
