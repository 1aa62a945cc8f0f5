package com.lornevik.zimsec.ui.home_screen

class ActivityByTextLoader(private val viewmodel: HomeScreenViewmodel) {
    suspend operator fun invoke() {
        // Suspends until the flow completes; each emission overwrites _activityByText.
        viewmodel.dataStoreRepository.getKeyValuePair("activityByText").collect {
            viewmodel._activityByText.value = it
        }
    }
}
