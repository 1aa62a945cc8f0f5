/*
 * Gives a lazy list an index-based content type by applying contentType to items[i].
 */
package unnamed

internal class LevelItemsContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType.invoke(items[i])
    }
}
