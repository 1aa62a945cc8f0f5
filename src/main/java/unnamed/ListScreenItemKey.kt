/*
 * Turns a list index into a key by applying the given function to the item at that index.
 */
package unnamed

internal class ListScreenItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
