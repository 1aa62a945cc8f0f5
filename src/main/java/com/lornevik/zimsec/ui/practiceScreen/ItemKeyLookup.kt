/*
 * Turns a per-item key function into a lookup by index, giving each list position a non-null key.
 */
package com.lornevik.zimsec.ui.practiceScreen

internal class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
