/*
 * Runs after an image upload finishes. It asks the storage reference for its download URL, stores
 * that URL in the advert, and then passes the advert to the view model so the advert's details can
 * be uploaded.
 */
package com.lornevik.zimsec.ui.home_screen

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.lornevik.zimsec.models.Advert
import com.lornevik.zimsec.util.UiEvents
import kotlinx.coroutines.launch

class AdImageUploadHandler(
    private val adsStorageRef: StorageReference,
    private val ad: Advert,
    private val viewmodel: HomeScreenViewmodel
) : (UploadTask.TaskSnapshot) -> Unit {
    override fun invoke(snapshot: UploadTask.TaskSnapshot) {
        // Once the image is stored, attach its download URL to the ad and upload the ad details
        adsStorageRef.downloadUrl.addOnSuccessListener {
            ad.run {
                linkOfImage = it.toString()
                viewmodel.upLoadAdsImageDetails(this)
            }
        }.addOnFailureListener {
            // Failure listeners run outside any coroutine, so emitting to the UI event flow needs
            // the view model scope.
            viewmodel.viewModelScope.launch {
                viewmodel._isLoading.value = false
                viewmodel._uiEvent.emit((
                        UiEvents.AdSendingFailed
                        ))
                Log.e("mytag", "upLoadAdsImageFile: 3 ")
            }
        }
    }

}
