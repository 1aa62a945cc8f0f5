/*
 * A content-type function that returns null for every item.
 */
package com.lornevik.zimsec.ui.quiz_game

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
