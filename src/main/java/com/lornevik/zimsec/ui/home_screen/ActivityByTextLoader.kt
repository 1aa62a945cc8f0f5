/*
 * Copies each value the data store emits for the activity-by-text key into the viewmodel's state.
 */
package com.lornevik.zimsec.ui.home_screen

import com.lornevik.zimsec.util.Constants

class ActivityByTextLoader(private val viewmodel: HomeScreenViewmodel) {
    suspend operator fun invoke() {
        viewmodel.dataStoreRepository.getKeyValuePair(Constants.ACTIVITY_BY_TEXT).collect {
            viewmodel._activityByText.value = it
        }
    }
}
