/*
 * Returns a lambda, run later on click, that stores the chosen year number and then closes the
 * year dropdown.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.runtime.MutableState

fun yearItemClick(label: Int,
                  yearState: MutableState<Int>,
                  isOnYearDropDownState:MutableState<Boolean>) =
    {
        yearState.value = label
        isOnYearDropDownState.value = false
    }
