/*
 * A composable body that, unless skipped, calls SurfaceKt.a with null, zero and 0.0f arguments and
 * lambda-4 of the screen singletons as its content, so everything inside comes from that lambda.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.Composer

@Suppress("ktlint")
internal object `ComposableSingletons$CameraGlobalConfigurationScreenKt$5` : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SurfaceKt.a(
                null,
                null,
                0L,
                0L,
                null,
                0.0f,
                `ComposableSingletons$CameraGlobalConfigurationScreenKt`.`lambda-4`,
                composer,
                1572864,
                63,
            )
        }
    }
}
