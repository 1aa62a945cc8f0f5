/*
 * A callback that expands a dropdown by setting the shared flag to true.
 */
package com.lornevik.zimsec.ui.quiz_game

import androidx.compose.runtime.MutableState

internal class OpenDropdownAction(val isDropDown: MutableState<Boolean>): () -> Unit{
    override fun invoke() {
        isDropDown.value = true
    }
}
