/*
 * Holds the app availability screen as a composable lambda, wrapped in the application theme
 * chosen from the repository's network sale value.
 */
package com.tordavan.epsmobile.features.login.fragments

import androidx.compose.runtime.Composable
import com.tordavan.epsmobile.appavailability.AppAvailabilityRoute
import com.tordavan.epsmobile.core.ui.theme.ApplicationTheme
import com.tordavan.epsmobile.features.login.LoginRepository

// Themed content of the app availability screen
val appAvailabilityContent: @Composable () -> Unit = {
    ApplicationTheme(LoginRepository.getNetworkSale()) {
        AppAvailabilityRoute()
    }
}
