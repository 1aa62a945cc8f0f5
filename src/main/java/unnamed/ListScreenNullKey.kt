/*
 * A key function that ignores its argument and always returns null.
 */
package unnamed

internal object ListScreenNullKey : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
