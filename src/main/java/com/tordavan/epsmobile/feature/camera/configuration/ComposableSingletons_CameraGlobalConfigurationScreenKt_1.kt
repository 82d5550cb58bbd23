/*
 * A three-argument composable body that ignores its e0_2 scope and passes the text from m0.c_2.e0
 * for R.string.video_authorisation_activation_declare into TextKt.b.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.foundation.layout.e0_2
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer

import com.tordavan.protection24.R

@Suppress("ktlint")
internal object `ComposableSingletons$CameraGlobalConfigurationScreenKt$1` : Function3<e0_2, Composer, Int, Unit> {
    override operator fun invoke(
        scope: e0_2,
        composer: Composer,
        changed: Int,
    ) {
        // The body skips only when changed and 0x51 equals 16 while the composer is skipping. For
        // changed = 16 that holds, but changed = 17 gives 17, so the text call runs.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the string and composer carry values here; the other arguments are null, 0, 0L
            // or false, followed by the trailing integers.
            TextKt.b(
                m0.c_2.e0(
                    R.string.video_authorisation_activation_declare,
                    composer,
                ),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070,
            )
        }
    }
}
