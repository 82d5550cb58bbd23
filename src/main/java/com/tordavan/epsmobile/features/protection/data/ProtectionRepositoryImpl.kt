/*
 * Keeps a locally stored security-system record in step with a remote protection service. Enable
 * and disable calls send a request to the API and return the server's action and demand ids.
 * Status is then polled until maintenance no longer reads in progress. pollProtectionStatus is the
 * shared polling path for pollStatusChange and refreshSecuritySystem, and every polled answer is
 * merged into the stored record by updateSystemProtection before it is returned. Most failures are
 * rethrown after conversion by errorHandler.toWsError, and the Legacy variants wrap suspend calls
 * in runBlocking.
 */
package com.tordavan.epsmobile.features.protection.data

import android.net.ConnectivityManager
import network.api.EpsApiService
import application.ApplicationBase as AppComponent
import com.tordavan.epsmobile.core.model.protection.SecuritySystemState
import com.tordavan.epsmobile.core.network.ServicePoller
import com.tordavan.epsmobile.core.network.model.AskProtectionStatusRequestDto
import com.tordavan.epsmobile.core.network.model.DisableProtectionRequestDto
import com.tordavan.epsmobile.core.network.model.EnableProtectionRequestDto
import com.tordavan.epsmobile.core.network.model.MaintenanceStateDto
import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.features.home.data.model.HomepageLastState
import com.tordavan.epsmobile.features.home.data.model.ShuttersState
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.models.RequestState
import com.tordavan.epsmobile.models.global.GlobalSystemResponse
import com.tordavan.epsmobile.models.global.SecurityParameters
import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.shutters.ShutterState
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import protection.ProtectionRepository
import app.mapper.toWsError as asModel
import protection.ProtectionMapper
import app.protection.ChangeProtectionRequest
import app.theme.FeatureFlags
import app.theme.isNetworkError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.content.ContextCompat
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Resolves a string resource id through the imported getString helper; used only to build the
 * Crashlytics message in updateSystemProtection.
 */
private fun Int.getString2(): String = getString(this)

/**
 * Holds no cached state of its own, so every read of the system goes back to localDataSource.
 */
class ProtectionRepositoryImpl(
    private val remoteDataSource: EpsApiService,
    private val mapper: ProtectionMapper,
    val localDataSource: SecuritySystemDao,
    private val errorHandler: ErrorMapper,
) : ProtectionRepository {

    // Builds a record from the homepage state, with maintenanceState left unset, and stores it
    // without suspending the caller.
    override fun insertSystemProtection(homepageLastState: HomepageLastState) {
        val system = SecuritySystem(
            mode = mapper.toSecurityMode(homepageLastState.securityMode),
            procedure = homepageLastState.securityProcedure,
            lastUpdate = homepageLastState.lastUpdate
        )
        // Fire-and-forget: the function returns before the insert finishes, so an immediate
        // getSystem may still see the older record, and an insert failure is not reported to the
        // caller.
        CoroutineScope(Dispatchers.IO).launch {
            localDataSource.insertSystem(system)
        }
    }

    // Pairs the server's ids with the state read from storage as initialState and a fixed target
    // of OFF.
    override suspend fun disableProtection(
        sessionId: String,
        isSilentMode: Boolean
    ): ChangeProtectionRequest {
        try {
            // Read before the remote call so it reflects the state prior to the change; a missing
            // record or any mode other than the three listed yields null.
            val state = when (localDataSource.getSystem()?.mode) {
                SecuritySystem.State.TOTAL -> SecuritySystemState.TOTAL
                SecuritySystem.State.PARTIAL -> SecuritySystemState.PARTIAL
                SecuritySystem.State.OFF -> SecuritySystemState.OFF
                else -> null
            }

            val response = remoteDataSource.disableProtection(
                DisableProtectionRequestDto(
                    idSession = sessionId,
                    silentMode = isSilentMode
                )
            )

            return ChangeProtectionRequest(
                actionId = response.idAction,
                requestId = response.idDemand,
                initialState = state,
                targetState = SecuritySystemState.OFF
            )
        } catch (t: Throwable) {
            // Any failure, including the local read, is converted before it leaves the method.
            throw errorHandler.toWsError(t, WsErrorDto::asModel)
        }
    }

    // Same flow as disableProtection, but the target comes from the caller and also selects the
    // requested mode.
    override suspend fun enableProtection(
        isSilentMode: Boolean,
        shouldStartInterventionService: Boolean,
        targetState: SecuritySystemState,
        sessionId: String
    ): ChangeProtectionRequest {
        try {
            val state = when (localDataSource.getSystem()?.mode) {
                SecuritySystem.State.TOTAL -> SecuritySystemState.TOTAL
                SecuritySystem.State.PARTIAL -> SecuritySystemState.PARTIAL
                SecuritySystem.State.OFF -> SecuritySystemState.OFF
                else -> null
            }

            val response = remoteDataSource.enableProtection(
                EnableProtectionRequestDto(
                    idSession = sessionId,
                    silentMode = isSilentMode,
                    interventionService = shouldStartInterventionService,
                    systemMode = if (targetState == SecuritySystemState.PARTIAL) {
                        EnableProtectionRequestDto.Mode.PARTIAL
                    } else {
                        EnableProtectionRequestDto.Mode.TOTAL
                    }
                )
            )

            return ChangeProtectionRequest(
                actionId = response.idAction,
                requestId = response.idDemand,
                initialState = state,
                targetState = targetState
            )
        } catch (t: Throwable) {
            throw errorHandler.toWsError(t, WsErrorDto::asModel)
        }
    }

    // Polls without the connectivity reporting of reportNetworkError and reduces the final answer
    // to a stored-state value; missing securityParameters give UNKNOWN.
    override suspend fun pollStatusChange(
        sessionId: String,
        request: ChangeProtectionRequest,
        timeout: Duration
    ): SecuritySystem.State {
        try {
            val statusResponse =
                pollProtectionStatus(
                    sessionId,
                    requestId = request.requestId,
                    actionId = request.actionId,
                    timeout,
                    reportNetworkError = false
                )
            return when (statusResponse.securityParameters?.mode) {
                null -> SecuritySystem.State.UNKNOWN
                ProtectionStatusPollingDto.SecurityParametersDto.ProtectionModeDto.TOTAL -> SecuritySystem.State.TOTAL
                ProtectionStatusPollingDto.SecurityParametersDto.ProtectionModeDto.PARTIAL -> SecuritySystem.State.PARTIAL
                ProtectionStatusPollingDto.SecurityParametersDto.ProtectionModeDto.OFF -> SecuritySystem.State.OFF
            }
        } catch (t: ServicePoller.TimeoutException) {
            // Rethrown unchanged so callers can tell a timeout from a service error; this catch
            // must stay before the Throwable one, which would otherwise convert it.
            throw t
        } catch (t: Throwable) {
            throw errorHandler.toWsError(t, WsErrorDto::asModel)
        }
    }

    // Polling stops once securityParameters is null or its status is anything other than
    // IN_PROGRESS, because null compares as different from IN_PROGRESS. The final response is then
    // mirrored to storage.
    override suspend fun pollProtectionStatus(
        sessionId: String,
        requestId: Int,
        actionId: Int,
        timeout: Duration,
        reportNetworkError: Boolean,
    ): ProtectionStatusPollingDto {

        // Poll network with ServicePoller
        val protectionStatusResponse = ServicePoller.pollUntil(
            timeOut = timeout,
            block = {
                remoteDataSource.getProtectionStatus(
                    sessionId,
                    requestId,
                    actionId
                )
            },
            retryOnError = reportNetworkError,
            onError = { error ->
                // Check that the error was due to connectivity and transmit to the system
                if (error != null && isNetworkError(error)) {
                    // Tells the system that connectivity looks bad on the default network, since
                    // null is passed as the network.
                    ContextCompat.getSystemService(
                        AppComponent.get(),
                        ConnectivityManager::class.java
                    )?.reportNetworkConnectivity(null, false)
                }
            },
        ) { response: ProtectionStatusPollingDto ->
            response.securityParameters?.status != MaintenanceStateDto.IN_PROGRESS
        }

        // We convert the service response to register it in the database
        val securityParameters =
            protectionStatusResponse.securityParameters?.let {
                // Arguments are positional: status, mode, then procedure, each turned into its
                // string form.
                SecurityParameters(
                    it.status.toString(),
                    it.mode.toString(), it.procedure?.toString()
                )
            }
        val shuttersState = protectionStatusResponse.shutterState?.let {
            // valueOf matches enum constants by name, so a DTO constant with no same-named model
            // constant throws IllegalArgumentException here and aborts the whole poll.
            ShuttersState(
                demandStatus = RequestState.valueOf(it.demandStatus.name),
                globalShuttersStatus = ShutterState.valueOf(it.globalShuttersStatus.name),
                nbClosedShutters = it.nbClosedShutters,
                nbOpenedShutters = it.nbOpenedShutters,
                allowOpenTemporarily = it.allowOpenTemporarily,
                shuttersProperties = it.shuttersProperties.map { property ->
                    ShuttersState.Property(
                        id = property.id,
                        status = ShutterState.valueOf(property.status.name)
                    )
                },
            )
        }

        val globalSystemResponse = GlobalSystemResponse(securityParameters, shuttersState)

        // Stored before returning, so anyone reading localDataSource after this call sees the new
        // state; refreshSecuritySystem depends on this.
        updateSystemProtection(globalSystemResponse)
        return protectionStatusResponse
    }

    // Opens a status demand with the two feature flags, waits one second, polls for up to two
    // minutes, then returns the stored record rather than the raw response. Unlike
    // pollStatusChange, a timeout here is converted by errorHandler like any other error.
    override suspend fun refreshSecuritySystem(sessionId: String): SecuritySystem? {
        try {
            val statusChangeRequest =
                remoteDataSource.askProtectionStatus(
                    AskProtectionStatusRequestDto(
                        sessionId,
                        dijeauActivated = FeatureFlags.isGestionEauEnabled(),
                        dormActivated = FeatureFlags.isSouscriptionRideauEnabled()
                    )
                )
            // Wait 1s before polling
            delay(1.seconds)
            pollProtectionStatus(
                sessionId = sessionId,
                requestId = statusChangeRequest.idDemand,
                actionId = statusChangeRequest.idAction,
                timeout = 2.minutes,
                reportNetworkError = false
            )
            // Reads back what pollProtectionStatus just wrote through updateSystemProtection.
            return localDataSource.getSystem()
        } catch (t: Throwable) {
            throw errorHandler.toWsError(t, WsErrorDto::asModel)
        }
    }

    // Cold flow: each collection runs a fresh refresh and emits exactly one value, and errors
    // surface in the collector.
    override fun refreshSecuritySystemFlow(sessionId: String): Flow<SecuritySystem?> {
        return flow {
            emit(refreshSecuritySystem(sessionId))
        }
    }

    // Blocks the calling thread, so calling it on the main thread stalls the UI for the duration
    // of the read.
    override fun getSecuritySystemLegacy(): SecuritySystem? {
        // Blocks the calling thread until the stored system is read
        return runBlocking { localDataSource.getSystem() }
    }

    override suspend fun saveSystemState(state: SecuritySystem.State) {
        localDataSource.updateState(state)
    }

    // Merges a response into the stored record. A missing record is reported to Crashlytics
    // without crashing and replaced by an empty one. Example: stored mode TOTAL with a response
    // mode of UNKNOWN keeps TOTAL. A stored null mode takes whatever the mapper returns for
    // UNKNOWN. The procedure and maintenance state are overwritten on every call, even with null.
    override suspend fun updateSystemProtection(response: GlobalSystemResponse) {
        (localDataSource.getSystem()
            .also {
                if (it == null) {
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException(R.string.firebase_silent_system_protection_status_empty.getString2()))
                }
            }
            ?: SecuritySystem(mode = null, procedure = null, maintenanceState = null, lastUpdate = null))
            .apply {
                // Keep the stored mode when the response reports UNKNOWN.
                if (this.mode == null || response.securityParameters?.mode != ServiceState.UNKNOWN)
                    // Also runs when securityParameters is absent, because a null mode is not
                    // UNKNOWN; the stored mode then becomes the mapper's result for null.
                    this.mode = mapper.toSecurityMode(response.securityParameters?.mode)
                this.procedure = response.securityParameters?.procedure
                this.maintenanceState = response.securityParameters?.maintenanceState
                // The timestamp is taken on the device, not from the response.
                this.lastUpdate = System.currentTimeMillis()
            }.also {
                // The same object is written back, so the DAO's insert decides whether the
                // existing row is replaced.
                localDataSource.insertSystem(it)
            }
    }

    // Same blocking caveat as getSecuritySystemLegacy; it also blocks while the Crashlytics check
    // and the insert run.
    override fun updateSystemProtectionLegacy(globalSystemResponse: GlobalSystemResponse) {
        // Blocks the calling thread until the update is stored
        runBlocking { updateSystemProtection(globalSystemResponse) }
    }
}
