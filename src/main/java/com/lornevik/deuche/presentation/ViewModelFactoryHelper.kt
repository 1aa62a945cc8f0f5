/*
 * Wraps a ViewModel-building lambda as a ViewModelProvider.Factory, so ViewModels with constructor
 * arguments can be created.
 */
package com.lornevik.deuche.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun <VM : ViewModel> viewModelFactory(initializer: () -> VM): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so callers must request the type the initializer builds.
            return initializer.invoke() as T
        }
    }
}
