/*
 * Maps an index to key(items[index]); an out-of-range index throws.
 */
package com.lornevik.zimsec.ui.quiz_game

class ItemKeyLookup(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
