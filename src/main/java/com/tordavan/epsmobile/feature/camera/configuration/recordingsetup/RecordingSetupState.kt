/*
 * Recording setup is either still loading or loaded with a flag for whether a firmware update
 * exists.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

sealed interface RecordingSetupState {
    data object Loading : RecordingSetupState
    data class Success(val hasFirmwareUpdate: Boolean) : RecordingSetupState
}
