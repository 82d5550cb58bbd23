/*
 * Stores homepage and shutter data through a suspending DAO and exposes blocking methods that wrap
 * each DAO call in runBlocking. Valve fields have no row of their own and sit nested inside the
 * stored homepage. Each valve update therefore reads the homepage, copies it with the changed
 * nested fields and writes the whole object back through saveHomepageResponse. Shutter state is
 * kept in its own row. A valve-state flow is derived from the DAO's homepage observation.
 */
package com.tordavan.epsmobile.features.home.data

import com.tordavan.epsmobile.features.home.data.database.HomepageDao
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse
import com.tordavan.epsmobile.features.home.data.model.ShuttersState
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse
import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.water.ValveMode
import com.tordavan.epsmobile.models.water.ValveSensorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import repository.HomeRepository

class HomepageRepositoryImpl(
    val database: HomepageDao,
): HomeRepository {

    // The DAO is suspending; these legacy entry points block until it returns.
    override fun getHomepageResponse(): HomepageResponse? = runBlocking { database.getHomepage() }

    override fun getShuttersState(): ShuttersState? = runBlocking { database.getShuttersState() }

    /**
     * Null when no homepage is stored, or when its systemLastState or valveState is null.
     */
    override fun getValveState2() = this.getHomepageResponse()?.systemLastState?.valveState

    override fun saveHomepageResponse(response: HomepageResponse) {
        // The valve update methods below also write through here after copying the stored
        // homepage.
        runBlocking { database.insertHomepage(response) }
    }

    override fun saveShuttersState(shuttersState: ShuttersState?) {
        runBlocking {
            // A null argument clears the stored shutter state instead of leaving the previous one
            // in place.
            if (shuttersState == null) {
                database.deleteShuttersState()
            } else {
                database.insertShuttersState(shuttersState)
            }
        }
    }

    override fun saveValveState(valveStateResponse: ValveStateResponse) {
        runBlocking {
            val homepageResponse = database.getHomepage()
            // With no stored homepage nothing is written. With a null systemLastState the copy
            // stays null, so the new valve state is dropped while the homepage is still re-saved.
            homepageResponse?.let { response ->
                this@HomepageRepositoryImpl.saveHomepageResponse(
                    response.copy(
                        systemLastState = response.systemLastState?.copy(valveState = valveStateResponse)
                    )
                )
            }
        }
    }

    override fun updateShuttersStateAllowOpenTemporarily() {
        runBlocking {
            val shutters = database.getShuttersState()
            shutters?.let {
                // Always writes false, whatever the stored value was. With no stored shutter state
                // this does nothing.
                database.insertShuttersState(it.copy(allowOpenTemporarily = false))
            }
        }
    }

    override fun updateValveSensorStateLegacy(valveMode: ValveMode, sensorState: ValveSensorState) {
        runBlocking {
            val homepageResponse = database.getHomepage()
            // Only the mode and sensor status change. Other valve fields such as waterPrice are
            // carried over by copy, and a null valveState stays null.
            homepageResponse?.let { response ->
                saveHomepageResponse(
                    response.copy(
                        systemLastState = response.systemLastState?.copy(
                            valveState = response.systemLastState.valveState?.copy(
                                valveMode = valveMode,
                                sensorStatus = sensorState
                            )
                        )
                    )
                )
            }
        }
    }

    override fun updateValveStateLegacy(valveMode: ValveMode, serviceState: ServiceState?) {
        runBlocking {
            val homepageResponse = database.getHomepage()
            // Same read-copy-write as the sensor update, but it sets valveStatus, which becomes
            // null when serviceState is null.
            homepageResponse?.let { response ->
                saveHomepageResponse(
                    response.copy(
                        systemLastState = response.systemLastState?.copy(
                            valveState = response.systemLastState.valveState?.copy(
                                valveMode = valveMode,
                                valveStatus = serviceState
                            )
                        )
                    )
                )
            }
        }
    }

    override fun updateWaterPrice(price: String) {
        runBlocking {
            val homepageResponse = database.getHomepage()
            // The price string is stored as given, with no parsing or validation.
            homepageResponse?.let { response ->
                saveHomepageResponse(
                    response.copy(
                        systemLastState = response.systemLastState?.copy(
                            valveState = response.systemLastState.valveState?.copy(
                                waterPrice = price
                            )
                        )
                    )
                )
            }
        }
    }

    /** The stored valve state, re-emitted on every change of the stored homepage. */
    fun getValveStateFlow(): Flow<ValveStateResponse?> = ValveStateFlow(database.observeHomepage())
}
