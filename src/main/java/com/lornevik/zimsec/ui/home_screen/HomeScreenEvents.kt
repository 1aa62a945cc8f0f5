/*
 * Closed set of home-screen actions, each subclass carrying that action's data.
 */
package com.lornevik.zimsec.ui.home_screen

import com.lornevik.zimsec.data.QuestionPaper
import com.lornevik.zimsec.models.Advert

sealed class HomeScreenEvents {

    data class AddLastActivityName(val name:String) : HomeScreenEvents()

    data class LoginUser (val email: String, val password: String) : HomeScreenEvents()

    data class DeleteAdvert(val ad: Advert) : HomeScreenEvents()

    data class AddAdvert(val ad: Advert) : HomeScreenEvents()

    /**
     * Not a data class, so two instances holding the same paper compare unequal.
     */
    class DeletePaper(val paper: QuestionPaper) : HomeScreenEvents()
}
