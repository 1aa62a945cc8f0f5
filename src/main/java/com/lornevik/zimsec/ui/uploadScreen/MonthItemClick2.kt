/*
 * Returns a lambda, run later on click, that stores the chosen month label and closes the month
 * dropdown, like monthItemClick.
 */
package com.lornevik.zimsec.ui.uploadScreen

import androidx.compose.runtime.MutableState

fun monthItemClick2(label: String,
                    monthState: MutableState<String>,
                    isOnMonthDropDownState:MutableState<Boolean>) =
    {
        monthState.value = label
        isOnMonthDropDownState.value = false
    }
