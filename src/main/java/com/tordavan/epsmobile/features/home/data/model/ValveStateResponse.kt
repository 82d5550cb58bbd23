/*
 * Holds one valve status reply read from JSON, with nullable fields for values the reply may omit.
 * Two derived properties give non-null state values with fallbacks, and copyWith swaps the price
 * and consumption pair while keeping every other field.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.water.CloseType
import com.tordavan.epsmobile.models.water.ValveAction
import com.tordavan.epsmobile.models.water.ValveMode
import com.tordavan.epsmobile.models.water.ValveSensorState
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValveStateResponse(
    val valveStatus: ServiceState?,
    val sensorStatus: ValveSensorState?,
    val valveMode: ValveMode,
    val securityClosed: Boolean,
    val valveSecurityCloseType: CloseType?,
    val nextActionType: ValveAction?,
    val nextActionDate: Long?,
    val averageConsumption: Float?,
    val waterPrice: String?
) {
    /**
     * A reply without a sensor status reads as INHIBIT.
     */
    val valveSensorState: ValveSensorState
        get() = sensorStatus ?: ValveSensorState.INHIBIT

    /**
     * A reply without a valve status reads as OFF.
     */
    val valveState: ServiceState
        get() = valveStatus ?: ServiceState.OFF


    /**
     * Both arguments replace the stored values as given, so passing null clears them.
     */
    fun copyWith(waterPrice: String?, averageConsumption: Float?): ValveStateResponse {
        return copy(
            waterPrice = waterPrice,
            averageConsumption = averageConsumption,
        )
    }
}
