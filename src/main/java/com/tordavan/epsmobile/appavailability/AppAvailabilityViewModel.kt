/*
 * Supplies the availability date for the screen, computed once when Hilt creates the view model.
 */
package com.tordavan.epsmobile.appavailability

import androidx.compose.runtime.b2_2
import androidx.lifecycle.ViewModel
import datetime.toDateTime
import dagger.hilt.android.lifecycle.HiltViewModel
import remoteconfig.RemoteConfigRepository
import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * If the injected holder's A is not a RemoteConfigRepository, the cast throws ClassCastException
 * and the view model is never created.
 */
@HiltViewModel
class AppAvailabilityViewModel @Inject constructor(configHolder: b2_2) : ViewModel() {
    // The configured value is in seconds; the conversion expects milliseconds
    val date: ZonedDateTime =
        ((configHolder.A as RemoteConfigRepository).availabilityDate * 1000).toDateTime()
}
