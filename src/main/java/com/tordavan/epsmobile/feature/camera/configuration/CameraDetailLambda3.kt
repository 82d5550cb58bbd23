/*
 * Builds a second preview of the camera configuration content. The sample is a Wi-Fi camera with
 * no SD card record, Full HD resolution, horizontal flip on and vertical flip off. It records on
 * both motion and sound, and motion detection is switched off. The eleven action callbacks come
 * from the instance fields of CameraDetailLambda11x objects defined elsewhere. Everything sits in
 * a column with 16 dp padding, aligned to the top and centred horizontally.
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

internal object CameraDetailLambda3 : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The column holds only the configuration content, so its alignment settings position
            // that single block.
            Column(
                modifier =
                Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Where the CameraDetailLambda12 preview has a card but no image settings, this
                // one has sdCard null with resolution and flips set. hasSdCardError is false, so
                // the data never pairs an absent card with an error flag. The final positional
                // null fills the parameter after status.
                CameraDetailConfigurationContent(
                    deleteCamera = CameraDetailLambda111.instance,
                    onEditNameClick = CameraDetailLambda112.instance,
                    onEditNetworkConfigClick = CameraDetailLambda113.instance,
                    onSynchronizeClick = CameraDetailLambda114.instance,
                    onCustomizeClick = CameraDetailLambda115.instance,
                    onFormatSDCardClick = CameraDetailLambda116.instance,
                    onToogleSDCardClick = CameraDetailLambda117.instance,
                    onEditMotionCaptureStrengthClick = CameraDetailLambda118.instance,
                    onEditMotionCaptureZoneStart = CameraDetailLambda119.instance,
                    onToogleLightClick = CameraDetailLambda1110.instance,
                    onToogleFlipViewClick = CameraDetailLambda1111.instance,
                    isMotionDetectionActivated = false,
                    camera =
                        Camera(
                            id = "0",
                            name = "Camera 1",
                            model = "Model 1",
                            isCurrentConnexionViaCloudBox = false,
                            connection = Camera.Connection.Wifi(strength = 100, essid = "FreeBox"),
                            sdCard = null,
                            resolution = Camera.Resolution.FULL_HD,
                            flipHorizontal = true,
                            flipVertical = false,
                            recordOnMotionDetected = true,
                            recordOnSoundDetected = true,
                            canUploadOnCloudBox = false,
                            hasSdCardError = false,
                        ),
                    status = "Camera 1",
                    null,
                )
            }
        }
    }
}
