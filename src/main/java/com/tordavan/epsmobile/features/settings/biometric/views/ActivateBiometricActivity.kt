/*
 * Shows the biometric activation screen as Compose content and routes its back action to the
 * activity's back-press dispatcher.
 */
package com.tordavan.epsmobile.features.settings.biometric.views

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable

class ActivateBiometricActivity : ActivateBiometricBaseActivity() {
    @Composable
    override fun ScreenContent() {
        val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
        // With no dispatcher owner, the back action does nothing.
        val onBackPressedDispatcher = onBackPressedDispatcherOwner?.onBackPressedDispatcher

        ActivateBiometricRoute(
            onBackPressed = {
                onBackPressedDispatcher?.onBackPressed()
            }
        )
    }
}
