/*
 * A composable body that, unless skipped, calls cameraGlobalConfigurationScreenContent with fixed
 * sample inputs. These are the CameraFeaturesProvider values passed through
 * SequencesKt___SequencesKt.v0, a GlobalConfigSuccess wrapping GlobalConfiguration(true, false,
 * true), a PublicRecordingSuccess wrapping PublicRecordingAuthorization.Unknown(), and true. Five
 * callbacks come from the lambda_4 companion objects and one composable slot from lambda-3 of the
 * screen singletons, so editing those objects changes what this body passes along.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.runtime.Composer

import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization

import config.GlobalConfiguration

import kotlin.sequences.SequencesKt___SequencesKt

import preview.CameraFeaturesProvider

@Suppress("ktlint")
internal object `ComposableSingletons$CameraGlobalConfigurationScreenKt$4` : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // This uses the same skip rule as the other bodies: changed = 2 masked with 0xb stays 2,
        // so a skipping composer jumps to the group end.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            cameraGlobalConfigurationScreenContent(
                SequencesKt___SequencesKt.v0(CameraFeaturesProvider().values),
                CameraGlobalConfigurationViewModel.GlobalConfigState.GlobalConfigSuccess(
                    GlobalConfiguration(true, false, true),
                ),
                CameraGlobalConfigurationViewModel.PublicRecordingState.PublicRecordingSuccess(
                    PublicRecordingAuthorization.Unknown(),
                ),
                true,
                `ComposableSingletons$CameraGlobalConfigurationScreenKt$lambda_4$1$1`.c,
                `ComposableSingletons$CameraGlobalConfigurationScreenKt$lambda_4$1$2`.c,
                `ComposableSingletons$CameraGlobalConfigurationScreenKt$lambda_4$1$3`.c,
                `ComposableSingletons$CameraGlobalConfigurationScreenKt$lambda_4$1$4`.c,
                `ComposableSingletons$CameraGlobalConfigurationScreenKt$lambda_4$1$5`.c,
                `ComposableSingletons$CameraGlobalConfigurationScreenKt`.`lambda-3`,
                composer,
                920350280,
            )
        }
    }
}
