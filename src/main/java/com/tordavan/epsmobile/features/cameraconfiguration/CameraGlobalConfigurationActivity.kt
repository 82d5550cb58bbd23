/*
 * Shows the camera global configuration navigation root as the activity's Compose content, passing
 * each error it reports, with its dismiss callback, to showError.
 */
package com.tordavan.epsmobile.features.cameraconfiguration

import androidx.compose.runtime.Composable
import com.tordavan.epsmobile.feature.camera.configuration.CameraGlobalConfigurationRootNav
import com.tordavan.epsmobile.features.common.views.EpsComponentActivity

class CameraGlobalConfigurationActivity : EpsComponentActivity() {

    @Composable
    override fun ScreenContent() {
        CameraGlobalConfigurationRootNav(
            {
                error, onDismiss -> showError(error, onDismiss)
            }
        )
    }
}
