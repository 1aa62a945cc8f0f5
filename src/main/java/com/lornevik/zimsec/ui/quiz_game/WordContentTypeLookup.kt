/*
 * Turns a per-item contentType function into a per-index one through items[index].
 */
package com.lornevik.zimsec.ui.quiz_game

class WordContentTypeLookup(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
