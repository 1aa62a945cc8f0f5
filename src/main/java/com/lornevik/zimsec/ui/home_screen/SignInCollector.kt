/*
 * Maps each sign-in response from a flow onto the view model's auth state. It emits a toast on
 * failure and an admin-panel navigation event on success.
 */
package com.lornevik.zimsec.ui.home_screen

import com.google.firebase.auth.AuthResult
import com.lornevik.zimsec.models.SignInState
import com.lornevik.zimsec.util.Response
import com.lornevik.zimsec.util.UiEvents
import kotlinx.coroutines.flow.FlowCollector

class SignInCollector(
    private val viewModel: HomeScreenViewmodel
) : FlowCollector<Response<AuthResult>> {
    override suspend fun emit(value: Response<AuthResult>) {
        with(viewModel) {
            // Any other response type falls into the empty else branch and leaves the state
            // unchanged.
            when (value) {
                is Response.Failure -> {
                    _uiEvent.emit(UiEvents.Toaster(value.e))
                    _authState.value = SignInState.Error(value.e)
                }
                is Response.Loading -> _authState.value = SignInState.Loading
                is Response.Success -> {
                    // The navigation event is emitted before the state becomes Success.
                    _uiEvent.emit(UiEvents.NavigateToAdminPannel)
                    _authState.value =
                        SignInState.Success(value.data.user!!)
                }

                else -> {}
            }
        }
    }
}
