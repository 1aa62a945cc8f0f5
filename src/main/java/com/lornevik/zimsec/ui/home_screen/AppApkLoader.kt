/*
 * Wraps the viewmodel's app APK fetch as a suspend step.
 */
package com.lornevik.zimsec.ui.home_screen

class AppApkLoader(private val viewmodel: HomeScreenViewmodel) {
    suspend operator fun invoke(){
        viewmodel.getAppApk()
    }
}
