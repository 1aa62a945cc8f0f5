/*
 * Click callback for a year choice: invoking it saves the integer label into yearState, then
 * closes the year dropdown.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.runtime.MutableState

class YearItem(
    private val label: Int,
    private val yearState: MutableState<Int>,
    private val isOnYearDropDownState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        yearState.value = label
        isOnYearDropDownState.value = false
    }
}
