/*
 * Carries an AppointmentStatus to the error destination. It is stored under the key
 * appointmentStatus, the same key AppointmentErrorViewModel reads from its SavedStateHandle.
 */
package com.tordavan.epsmobile.features.appointment.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tordavan.epsmobile.core.model.AppointmentStatus
import com.tordavan.protection24.R
import java.io.Serializable

data class ActionToError(
    val appointmentStatus: AppointmentStatus,
) : NavDirections {
    override val actionId = R.id.action_to_error
    override val arguments
    get() = Bundle().apply {
        // Parcelable wins over Serializable when both apply. The cast is needed because the
        // compiler cannot see the interface from the runtime check.
        if (Parcelable::class.java.isAssignableFrom(AppointmentStatus::class.java)) {
            putParcelable("appointmentStatus", this@ActionToError.appointmentStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppointmentStatus::class.java)) {
            putSerializable("appointmentStatus", this@ActionToError.appointmentStatus as Serializable)
        } else {
            throw UnsupportedOperationException("${AppointmentStatus::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
