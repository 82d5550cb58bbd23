/*
 * Pairs a video stream URI with a nested set of camera flags for panorama, tilt, centering, light,
 * sound, Wi-Fi and SD card.
 */
package app.camera

data class VideoStream(val uri: String, val cameraOptions: CameraOptions) {

    /**
     * canChangeLight and isLightOn are separate fields, so the light state is kept even when it
     * cannot be changed.
     */
    data class CameraOptions(val isPanoramic: Boolean,
                             val hasTilt: Boolean,
                             val isCentered: Boolean,
                             val canChangeLight: Boolean,
                             val isLightOn: Boolean,
                             val hasSound: Boolean,
                             val hasWifiCapability: Boolean,
                             val hasSDCard: Boolean)
}
