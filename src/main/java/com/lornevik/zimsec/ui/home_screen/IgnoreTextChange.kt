/*
 * A (String) -> Unit callback whose invoke ignores the text it receives.
 */
package com.lornevik.zimsec.ui.home_screen

internal object IgnoreTextChange : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
