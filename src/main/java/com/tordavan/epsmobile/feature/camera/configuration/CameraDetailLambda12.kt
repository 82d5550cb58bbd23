/*
 * Builds a preview of the camera configuration content from fixed sample data. The sample is a
 * Wi-Fi camera whose SD card record is present but deactivated, in the DISABLED_SDCARD_TOO_SMALL
 * state. Motion detection is switched on, and resolution and both flip settings are null. Each of
 * the eleven action callbacks is the instance field of a separate CameraDetailLambda9x object
 * defined outside this file. The content sits in a padded, top-aligned, horizontally centred
 * column, and the group is skipped when recomposition is not needed.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.model.camera.Camera
import kotlin.jvm.functions.Function2

internal object CameraDetailLambda12 : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Padding and centring apply to the configuration content as one block, since it is
            // the column's only child.
            Column(
                modifier =
                Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Unlike the CameraDetailLambda3 preview, this sample supplies an SD card record
                // and leaves the image settings null. The card reports 1024 of 4096 available, a
                // quarter free, with a recordLimit of 25.0 even though isActivated is false. The
                // trailing positional null fills the parameter that follows status, and its
                // meaning is set by CameraDetailConfigurationContent.
                CameraDetailConfigurationContent(
                    deleteCamera = CameraDetailLambda91.instance,
                    onEditNameClick = CameraDetailLambda92.instance,
                    onEditNetworkConfigClick = CameraDetailLambda93.instance,
                    onSynchronizeClick = CameraDetailLambda94.instance,
                    onCustomizeClick = CameraDetailLambda95.instance,
                    onFormatSDCardClick = CameraDetailLambda96.instance,
                    onToogleSDCardClick = CameraDetailLambda97.instance,
                    onEditMotionCaptureStrengthClick = CameraDetailLambda98.instance,
                    onEditMotionCaptureZoneStart = CameraDetailLambda99.instance,
                    onToogleLightClick = CameraDetailLambda910.instance,
                    onToogleFlipViewClick = CameraDetailLambda911.instance,
                    isMotionDetectionActivated = true,
                    camera =
                        Camera(
                            id = "0",
                            name = "Camera 1",
                            model = "Model 1",
                            isCurrentConnexionViaCloudBox = false,
                            connection = Camera.Connection.Wifi(strength = 100, essid = "FreeBox"),
                            sdCard =
                                Camera.SdCard(
                                    isActivated = false,
                                    hasError = false,
                                    isFormatting = false,
                                    memorySize = 4096,
                                    availableMemorySize = 1024,
                                    recordLimit = 25.0,
                                    state = Camera.SdCard.State.DISABLED_SDCARD_TOO_SMALL,
                                ),
                            resolution = null,
                            recordOnMotionDetected = false,
                            recordOnSoundDetected = false,
                            canUploadOnCloudBox = false,
                            hasSdCardError = false,
                            flipHorizontal = null,
                            flipVertical = null,
                        ),
                    status = "Camera 1",
                    null,
                )
            }
        }
    }
}
