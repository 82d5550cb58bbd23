/*
 * Wraps the network-section layout from ComposableSingletonsCameraDetailConfigurationScreenKt8 in
 * a Material Surface, so the sections draw on the surface's background and content colours.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsCameraDetailConfigurationScreenKt9 : Lambda<Unit>(2), (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            val content: @Composable () -> Unit = {
                Surface {
                    // Passing 0 as the change mask means (0 and 11) != 2, so
                    // ComposableSingletonsCameraDetailConfigurationScreenKt8 always composes its
                    // column on this path.
                    ComposableSingletonsCameraDetailConfigurationScreenKt8(currentComposer, 0)
                }
            }
            // A composable lambda is compiled to a (Composer, Int) -> Unit function
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
