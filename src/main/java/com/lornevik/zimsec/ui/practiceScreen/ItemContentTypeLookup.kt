/*
 * Turns a per-item content-type function into a lookup by index into the given item list.
 */
package com.lornevik.zimsec.ui.practiceScreen

internal class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
