/*
 * Gives a lazy list an index-based key by applying key to items[i].
 */
package unnamed

internal class LevelItemsKey(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key.invoke(items[i])
    }
}
