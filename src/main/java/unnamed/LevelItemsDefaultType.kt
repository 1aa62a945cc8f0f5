/*
 * A content type function that returns null for every item.
 */
package unnamed

object LevelItemsDefaultType : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
