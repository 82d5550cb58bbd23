/*
 * Lays out four CameraNetworkSection instances in a padded, full-width Column, spaced 6 dp apart,
 * and wires every click callback to its own singleton object from the Lambda5 series that does
 * nothing. The object stands in for a (Composer, Int) composable function and can be called
 * directly, as ComposableSingletonsCameraDetailConfigurationScreenKt9 does inside a Surface. Each
 * call either composes the content or skips, depending on the change mask and the composer state.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKt8 : Lambda<Unit>(2), (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the mask's low bits equal 2 and the composer is skipping.
        // For example, changed = 2 gives 2 and 11 = 2, so the group can be skipped, while changed
        // = 0 gives 0 and always composes.
        if ((changed and 11) != 2 || !composer.skipping) {
            // The network section in all four physical/configured combinations
            val content: @Composable () -> Unit = {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // The two physical sections pass the same network name, so the configured and
                    // unconfigured states can be compared with identical text.
                    CameraNetworkSection(
                        isPhysical = true,
                        isConfigured = true,
                        networkName = "FreeBox",
                        onConfigureClick = ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_1,
                        onRemoveClick = ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_2,
                    )
                    CameraNetworkSection(
                        isPhysical = true,
                        isConfigured = false,
                        networkName = "FreeBox",
                        onConfigureClick = ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_3,
                        onRemoveClick = ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_4,
                    )
                    // The non-physical sections pass no networkName, so CameraNetworkSection falls
                    // back to that parameter's default.
                    CameraNetworkSection(
                        isPhysical = false,
                        isConfigured = false,
                        onConfigureClick = ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_5,
                        onRemoveClick = ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_6,
                    )
                    CameraNetworkSection(
                        isPhysical = false,
                        isConfigured = true,
                        onConfigureClick = ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_7,
                        onRemoveClick = ComposableSingletonsCameraDetailConfigurationScreenKtLambda5_1_1_8,
                    )
                }
            }
            // A composable lambda is compiled to a (Composer, Int) -> Unit function
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            // Skipping to the group end keeps the previously emitted section layout instead of
            // rebuilding it.
            composer.skipToGroupEnd()
        }
    }
}
