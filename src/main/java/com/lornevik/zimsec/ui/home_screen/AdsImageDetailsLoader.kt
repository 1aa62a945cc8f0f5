/*
 * Wraps the viewmodel's ads image details fetch as a suspend step.
 */
package com.lornevik.zimsec.ui.home_screen

class AdsImageDetailsLoader(private val viewmodel: HomeScreenViewmodel) {
    suspend operator fun invoke(){
        viewmodel.getAdsImageDetails()
    }
}
