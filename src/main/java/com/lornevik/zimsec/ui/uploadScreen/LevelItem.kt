/*
 * Click callback that writes its label into the shared level state.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.runtime.MutableState

class LevelItem(
    private val label: String,
    private val levelState: MutableState<String>,
    private val isOnLevelDropDownState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        levelState.value = label
        // Setting the flag false closes the level dropdown after a pick.
        isOnLevelDropDownState.value = false
    }
}
