/*
 * Declares the protection data layer: disable and enable commands return a
 * ChangeProtectionRequest, which the polling calls then follow with a session id and a timeout,
 * and the stored system state is read or written in both suspending and plain forms.
 */
package protection

import app.protection.ChangeProtectionRequest
import com.tordavan.epsmobile.core.model.protection.SecuritySystemState
import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto
import com.tordavan.epsmobile.features.home.data.model.HomepageLastState
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.models.global.GlobalSystemResponse
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow

/**
 * Protection commands sent to the back end and the stored state of the security system.
 */
interface ProtectionRepository {

    fun insertSystemProtection(homepageLastState: HomepageLastState)

    /**
     * Both commands return the request handle that pollStatusChange takes.
     */
    suspend fun disableProtection(systemId: String, silentMode: Boolean): ChangeProtectionRequest

    suspend fun enableProtection(
        silentMode: Boolean,
        interventionEnabled: Boolean,
        requestedState: SecuritySystemState,
        systemId: String,
    ): ChangeProtectionRequest

    /**
     * Its result is the stored system's state type, the same one saveSystemState takes.
     */
    suspend fun pollStatusChange(
        sessionId: String,
        request: ChangeProtectionRequest,
        timeout: Duration,
    ): SecuritySystem.State

    suspend fun pollProtectionStatus(
        sessionId: String,
        requestId: Int,
        actionId: Int,
        timeout: Duration,
        reportNetworkError: Boolean,
    ): ProtectionStatusPollingDto

    suspend fun refreshSecuritySystem(sessionId: String): SecuritySystem?

    fun refreshSecuritySystemFlow(sessionId: String): Flow<SecuritySystem?>

    /**
     * Non-suspending read of the stored system, for callers outside a coroutine.
     */
    fun getSecuritySystemLegacy(): SecuritySystem?

    suspend fun saveSystemState(state: SecuritySystem.State)

    suspend fun updateSystemProtection(response: GlobalSystemResponse)

    /**
     * Plain counterpart of updateSystemProtection for callers that are not in a coroutine.
     */
    fun updateSystemProtectionLegacy(globalSystemResponse: GlobalSystemResponse)
}
