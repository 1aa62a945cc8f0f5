/*
 * A key function that yields null for every item it receives.
 */
package com.lornevik.zimsec.ui.home_screen

object ItemKeyNull : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
