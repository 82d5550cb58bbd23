/*
 * Reports whether a camera is recording, along with a nullable ongoing SD card record.
 */
package app.camera

import com.tordavan.epsmobile.core.model.camera.OngoingSdCardRecord

data class IsCameraRecordingDetails(val isRecording: Boolean, val ongoingRecord: OngoingSdCardRecord?)
