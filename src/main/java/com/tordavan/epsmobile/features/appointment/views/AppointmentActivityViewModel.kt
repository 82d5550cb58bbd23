/*
 * Holds the appointment repository for the activity, typed as the AppointmentRepository interface
 * instead of its implementation.
 */
package com.tordavan.epsmobile.features.appointment.views

import androidx.lifecycle.ViewModel
import com.tordavan.epsmobile.features.appointment.data.AppointmentRepositoryImpl
import domain.AppointmentRepository

class AppointmentActivityViewModel(repository: AppointmentRepositoryImpl) : ViewModel() {
    val repository: AppointmentRepository = repository
}
