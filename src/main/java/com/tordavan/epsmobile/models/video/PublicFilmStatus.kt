/*
 * Maps a public filming status, plus an optional authorization date, to the matching
 * PublicRecordingAuthorization state.
 */
package com.tordavan.epsmobile.models.video

import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization

enum class PublicFilmStatus {
    UNDEFINED,
    YES,
    NO;

    fun toPublicRecordingAuthorization(authorizationDate: Long?): PublicRecordingAuthorization =
        when (this) {
            // YES becomes Granted holding the date when one is given, and Requested when the date
            // is null.
            YES -> authorizationDate
                ?.let(PublicRecordingAuthorization::Granted)
                ?: PublicRecordingAuthorization.Requested()
            UNDEFINED -> PublicRecordingAuthorization.Unknown()
            NO -> PublicRecordingAuthorization.NotNeeded()
        }
}
