/*
 * Submit action for the advert form: it checks the shared form states and, when all hold text,
 * marks the upload as running and sends an AddAdvert event to the home screen view model. The
 * timestamp is fixed when the object is built, not at each click.
 */
package com.lornevik.zimsec.ui.admin_panel_screen

import androidx.compose.runtime.MutableState
import com.lornevik.zimsec.models.Advert
import com.lornevik.zimsec.ui.home_screen.HomeScreenEvents
import com.lornevik.zimsec.ui.home_screen.HomeScreenViewmodel

/**
 * Being a () -> Unit, an instance can be passed straight in as a click callback.
 */
internal class AddAppAdvertSubmit(
    private val homeScreenViewModel: HomeScreenViewmodel,
    private val currentDateAndTime: String,
    private val uploading: MutableState<Boolean>,
    private val contactsOfTheAdvertiser: MutableState<String>,
    private val imageOfAdvertLocalLink: MutableState<String>,
    private val advertOwnerName: MutableState<String>,
): () -> Unit {
    override fun invoke() {
        // The advert is only sent when contacts, image and owner name are all filled in, and only
        // then is it shown as uploading.
        if (contactsOfTheAdvertiser.value.isNotEmpty() && imageOfAdvertLocalLink.value.isNotEmpty() && advertOwnerName.value.isNotEmpty()){
            uploading.value = true
            homeScreenViewModel.onEvent(
                HomeScreenEvents.AddAdvert(Advert(localLinkOfImage = imageOfAdvertLocalLink.value, ownerName = advertOwnerName.value, contactsOfAdvertiser = contactsOfTheAdvertiser.value, timeStamp =  currentDateAndTime))
            )

        }


    }
}
