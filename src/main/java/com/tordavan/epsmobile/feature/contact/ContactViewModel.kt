/*
 * Reads contact details and feature flags from the session helper once, while the view model is
 * built, and keeps them as fixed values; the Belgium flag picks which address string resource is
 * exposed.
 */
package com.tordavan.epsmobile.feature.contact

import androidx.lifecycle.ViewModel
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.protection24.R

class ContactViewModel(sessionFeatureHelper: SessionFeatureHelper) : ViewModel() {

    val isSupportEnabled = sessionFeatureHelper.isSupportEnabled()
    val isBelgium = sessionFeatureHelper.isBelgium()
    val phoneNumber = sessionFeatureHelper.getPhoneNumber()
    val email = sessionFeatureHelper.getEmail()
    val website = sessionFeatureHelper.getWebsite()
    val addressResId = if (sessionFeatureHelper.isBelgium()) {
        R.string.ihm_global_adresse_contact_be
    } else {
        R.string.ihm_global_adresse_contact
    }
}
