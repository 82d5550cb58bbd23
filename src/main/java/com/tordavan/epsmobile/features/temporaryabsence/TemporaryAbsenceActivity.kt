/*
 * Renders the temporary absence navigation graph as this activity's Compose content inside the
 * shared base activity.
 */
package com.tordavan.epsmobile.features.temporaryabsence

import androidx.compose.runtime.Composable
import com.tordavan.epsmobile.feature.temporaryabsence.TemporaryAbsenceRootNav

class TemporaryAbsenceActivity : TemporaryAbsenceBaseActivity() {
    @Composable
    override fun ScreenContent() {
        // Error callbacks from the screens go to the inherited showError, so they reuse the
        // activity's error display.
        TemporaryAbsenceRootNav(
            showError = { error, onDismiss ->
                showError(
                    error,
                    onDismiss
                )
            },
        )
    }
}
