package repository

import com.tordavan.epsmobile.core.model.loginblocker.InstallationAppointment
import java.time.Instant

/**
 * What the login blocker needs: the customer's installation appointment and when the blocker was
 * last put off.
 */
interface LoginBlockerRepository {
    /** The appointment of the given user, or null when none is booked. */
    suspend fun getInstallationAppointment(userId: String): InstallationAppointment?

    /** When the user last put off the blocker; the epoch start when never. */
    fun getLastReminderTime(login: String): Instant
}
