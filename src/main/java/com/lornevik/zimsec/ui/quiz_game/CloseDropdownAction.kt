/*
 * A dismiss callback that collapses the dropdown by writing false into the shared flag.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.runtime.MutableState

internal class CloseDropdownAction(val isDropDown: MutableState<Boolean>): () -> Unit{
    override fun invoke() {
        isDropDown.value = false
    }
}
