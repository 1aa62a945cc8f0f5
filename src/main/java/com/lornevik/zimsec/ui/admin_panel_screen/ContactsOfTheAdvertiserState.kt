/*
 * Calling this object returns a fresh Compose state holding an empty string.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ContactsOfTheAdvertiserState : () -> MutableState<String> {

    /**
     * Repeated calls never return the same state instance.
     */
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
