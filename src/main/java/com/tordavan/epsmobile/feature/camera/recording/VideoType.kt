/*
 * Tells detection clips apart from recordings.
 */
package com.tordavan.epsmobile.feature.camera.recording

enum class VideoType { DETECTION, RECORDING }
