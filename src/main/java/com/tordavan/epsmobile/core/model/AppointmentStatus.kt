/*
 * Pairs an appointment status with optional details; both levels are Serializable, so the whole
 * value can be serialized.
 */
package com.tordavan.epsmobile.core.model

import java.io.Serializable

data class AppointmentStatus(val status: Status, val appointmentDetails: AppointmentDetails?) : Serializable {
    enum class Status {
        NO_DEFECT,
        CONTACT_REQUIRED,
        APPOINTMENT_REQUIRED,
        APPOINTMENT_ALREADY_SET,
    }

    /**
     * Must stay Serializable, or serializing a status with non-null details fails.
     */
    data class AppointmentDetails(val id: String, val date: Long, val startTime: String, val endTime: String) : Serializable
}
