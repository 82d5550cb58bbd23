package domain

import com.tordavan.epsmobile.core.model.Appointment
import com.tordavan.epsmobile.core.model.AppointmentStatus
import com.tordavan.epsmobile.core.model.AppointmentStatus.AppointmentDetails
import kotlinx.coroutines.flow.Flow

/**
 * Technician appointments of the session: whether one is needed, the free time slots of a day,
 * booking one and cancelling the booked one. Each call runs when its flow is collected.
 */
interface AppointmentRepository {

    fun cancelAppointment(appointment: AppointmentDetails, sessionId: String): Flow<Unit>

    fun getPossibleAppointments(date: Long, sessionId: String): Flow<List<Appointment>>

    fun getStatus(sessionId: String): Flow<AppointmentStatus>

    fun saveAppointment(appointment: Appointment, sessionId: String): Flow<Unit>
}
