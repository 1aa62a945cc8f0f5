/*
 * Defines a private function object whose invocation does nothing at all.
 */
package com.lornevik.zimsec.ui.quiz_game

private object NoOpAction3 : () -> Unit {
    override fun invoke() { }
}
