/*
 * The three states of the activation screen, computed by the view model.
 */
package com.tordavan.epsmobile.features.settings.biometric.views

sealed interface BiometricState {
    object Unavailable : BiometricState
    object Available : BiometricState
    object Enabled : BiometricState
}
