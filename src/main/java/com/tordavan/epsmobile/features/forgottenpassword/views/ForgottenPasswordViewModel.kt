/*
 * Computes the forgotten-password URL once at creation from the application context, so
 * configuration changes reuse it.
 */
package com.tordavan.epsmobile.features.forgottenpassword.views

import androidx.lifecycle.ViewModel
import application.ApplicationBase as AppComponent
import app.login.ForgottenPasswordUrlProvider

class ForgottenPasswordViewModel : ViewModel() {

    val url = ForgottenPasswordUrlProvider(AppComponent.get().applicationContext)
        .getForgottenPasswordUrl()

}
