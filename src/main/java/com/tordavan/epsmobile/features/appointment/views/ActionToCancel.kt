/*
 * Carries an appointment's details to the cancel destination. Navigation reads actionId to choose
 * the route and arguments to build the Bundle handed to that destination.
 */
package com.tordavan.epsmobile.features.appointment.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.tordavan.epsmobile.core.model.AppointmentStatus.AppointmentDetails
import com.tordavan.protection24.R
import java.io.Serializable

data class ActionToCancel(
    val appointmentDetails: AppointmentDetails,
) : NavDirections {
    override val actionId = R.id.action_to_cancel
    override val arguments
    get() = Bundle().apply {
        // The check runs on every read of arguments. Parcelable is tried before Serializable, so a
        // type implementing both is stored with putParcelable. The receiver must read it back
        // under the key appointmentDetails.
        if (Parcelable::class.java.isAssignableFrom(AppointmentDetails::class.java)) {
            putParcelable("appointmentDetails", this@ActionToCancel.appointmentDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppointmentDetails::class.java)) {
            putSerializable("appointmentDetails", this@ActionToCancel.appointmentDetails as Serializable)
        } else {
            // If the type implements neither interface, no Bundle can be built, so reading
            // arguments throws instead of returning one without the details.
            throw UnsupportedOperationException("${AppointmentDetails::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
