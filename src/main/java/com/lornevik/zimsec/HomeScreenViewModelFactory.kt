/*
 * Creates a HomeScreenViewmodel whenever invoked as a function, handing it the data store, MongoDB
 * and general repositories taken from MyApp.appModule.
 */
package com.lornevik.zimsec

import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel

object HomeScreenViewModelFactory : () -> HomeScreenViewmodel {
    override fun invoke(): HomeScreenViewmodel {
        val repo = MyApp.appModule.repo
        val mongodbRepository = MyApp.appModule.mongodbRepository
        val dataStoreRepository = MyApp.appModule.dataStoreRepository
        return HomeScreenViewmodel(dataStoreRepository,mongodbRepository,repo)
    }
}
