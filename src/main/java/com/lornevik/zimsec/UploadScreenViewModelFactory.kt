/*
 * Builds an UploadScreenViewModel on each call, wiring in the repo held by MyApp.appModule.
 */
package com.lornevik.zimsec

import com.lornevik.zimsec.ui.uploadScreen.UploadScreenViewModel

object UploadScreenViewModelFactory : () -> UploadScreenViewModel {
    override fun invoke(): UploadScreenViewModel {
        return UploadScreenViewModel(MyApp.appModule.repo)
    }
}
