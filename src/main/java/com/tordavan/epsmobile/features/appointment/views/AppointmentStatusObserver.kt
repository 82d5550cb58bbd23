/*
 * Observes the appointment status load and, on success, dismisses the host EpsActivity's progress
 * dialog unless the status is APPOINTMENT_REQUIRED, in which case the dialog stays shown.
 */
package com.tordavan.epsmobile.features.appointment.views

import androidx.fragment.app.FragmentActivity
import com.tordavan.epsmobile.core.model.AppointmentStatus
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.network.LoadingObserver

class AppointmentStatusObserver(activity: FragmentActivity) : LoadingObserver<AppointmentStatus>(activity) {
    override fun onSuccess(data: AppointmentStatus) {
        if (data.status != AppointmentStatus.Status.APPOINTMENT_REQUIRED) {
            (host as? EpsActivity)?.dismissProgressDialog()
        }
    }
}
