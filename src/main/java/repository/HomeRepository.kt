/*
 * Declares reads and writes of the home screen's cached data. Every getter is nullable, so callers
 * must handle an absent value. The save methods take whole responses, while the update methods
 * take only the changed fields, so one value can change without rebuilding a response.
 */
package repository

import com.tordavan.epsmobile.features.home.data.model.HomepageResponse
import com.tordavan.epsmobile.features.home.data.model.ShuttersState
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse
import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.water.ValveMode
import com.tordavan.epsmobile.models.water.ValveSensorState

/**
 * The last homepage response and shutters state, kept in the local store for the home screen.
 */
interface HomeRepository {

    fun getHomepageResponse(): HomepageResponse?

    fun getShuttersState(): ShuttersState?

    fun getValveState2(): ValveStateResponse?

    fun saveHomepageResponse(response: HomepageResponse)

    /**
     * The only save method that accepts null.
     */
    fun saveShuttersState(shuttersState: ShuttersState?)

    fun saveValveState(valveStateResponse: ValveStateResponse)

    fun updateShuttersStateAllowOpenTemporarily()

    fun updateValveSensorStateLegacy(valveMode: ValveMode, sensorState: ValveSensorState)

    fun updateValveStateLegacy(valveMode: ValveMode, serviceState: ServiceState?)

    fun updateWaterPrice(price: String)
}
