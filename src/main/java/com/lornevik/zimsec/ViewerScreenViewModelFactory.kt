/*
 * Builds a ViewerScreenViewModel on each call from MyApp.appModule's repo, data store and MongoDB
 * repositories, passed in the constructor's order, which differs from
 * HomeScreenViewModelFactory's.
 */
package com.lornevik.zimsec

import com.lornevik.zimsec.ui.pdfViewerScreen.ViewerScreenViewModel

object ViewerScreenViewModelFactory : () -> ViewerScreenViewModel {
    override fun invoke(): ViewerScreenViewModel {
        val repo = MyApp.appModule.repo
        val mongodbRepository = MyApp.appModule.mongodbRepository
        val dataStoreRepository = MyApp.appModule.dataStoreRepository
        return ViewerScreenViewModel(repo,dataStoreRepository,mongodbRepository)
    }
}
