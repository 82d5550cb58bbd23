/*
 * Implements the appointment repository on top of the API service. Each method returns a cold flow
 * that makes one API call when collected, then emits a single value. Any exception thrown by that
 * call reaches the collector instead of an emission. Status and slot responses are mapped from
 * network DTOs into domain models, and a missing server status is handled explicitly.
 */
package com.tordavan.epsmobile.features.appointment.data

import com.tordavan.epsmobile.core.model.Appointment
import com.tordavan.epsmobile.core.model.AppointmentStatus
import com.tordavan.epsmobile.core.model.AppointmentStatus.AppointmentDetails
import com.tordavan.epsmobile.core.network.model.AppointmentCancelRequestDto
import com.tordavan.epsmobile.core.network.model.AppointmentSaveRequestDto
import com.tordavan.epsmobile.core.network.model.AppointmentStatusResponseDto
import com.tordavan.epsmobile.core.network.model.SessionIdOnlyRequestDto
import domain.AppointmentRepository
import kotlinx.coroutines.flow.flow
import network.api.EpsApiService

class AppointmentRepositoryImpl(
    private val api: EpsApiService
): AppointmentRepository {

    override fun cancelAppointment(
        appointment: AppointmentDetails,
        sessionId: String
    ) = flow {
        api.cancelAppointment(
            AppointmentCancelRequestDto(
                idSession = sessionId,
                idMessage = appointment.id,
            )
        )

       // Reached only when the cancel call returns without throwing, so receiving Unit signals
       // success.
       emit(Unit)
    }

    override fun getPossibleAppointments(
        date: Long,
        sessionId: String
    ) = flow {
        // The epoch-style Long is sent as its decimal text, for example 12345 becomes "12345".
        val items = api.getAppointmentHours(
            sessionId = sessionId,
            date = date.toString()
        )

       // Copies each returned slot field by field, so an empty response emits an empty list.
       emit(items.map {
           Appointment(
               id = it.id,
               date = it.appointmentDate,
               from = it.from,
               to = it.to,
               latestFinishingTime = it.latestFinishingTime,
               duration = it.duration
           )
       })
    }

    override fun getStatus(
        sessionId: String
    ) = flow {
        val status = api.getAppointmentStatus(
            request = SessionIdOnlyRequestDto(
                idSession = sessionId
            )
        )

        emit (AppointmentStatus(
            status = when (status.statutPriseRendezVous) {
                AppointmentStatusResponseDto.Status.AUCUN_DEFAUT -> AppointmentStatus.Status.NO_DEFECT
                AppointmentStatusResponseDto.Status.CONTACT_EPS_REQUIS -> AppointmentStatus.Status.CONTACT_REQUIRED
                AppointmentStatusResponseDto.Status.PRISE_RENDEZ_VOUS_REQUISE -> AppointmentStatus.Status.APPOINTMENT_REQUIRED
                AppointmentStatusResponseDto.Status.RENDEZ_VOUS_PRIS -> AppointmentStatus.Status.APPOINTMENT_ALREADY_SET
                // A missing status falls back to CONTACT_REQUIRED, the same result as
                // CONTACT_EPS_REQUIS.
                null -> AppointmentStatus.Status.CONTACT_REQUIRED
            },
            appointmentDetails = status.rendezVousMobile?.let {
                AppointmentDetails(
                    date = it.date,
                    id = it.id,
                    startTime = it.heureDebut,
                    endTime = it.heureFin
                )
            },
        ))
    }

    override fun saveAppointment(
        appointment: Appointment,
        sessionId: String
    ) = flow {
        // The chosen slot's id is sent as the planning id, while the message id is fixed at 0.
        api.saveAppointment(
            request = AppointmentSaveRequestDto(
                idSession = sessionId,
                idPlanning = appointment.id,
                idMessage = 0,
                appointmentDate = appointment.date,
                from = appointment.from,
                to = appointment.to,
                duration = appointment.duration,
                latestFinishingTime = appointment.latestFinishingTime,
            )
        )

       // Emitted only after the save call returns normally.
       emit(Unit)
    }
}
