/*
 * Turns a list index into a content type by applying the given function to the item at that index.
 */
package unnamed

internal class ListScreenContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
