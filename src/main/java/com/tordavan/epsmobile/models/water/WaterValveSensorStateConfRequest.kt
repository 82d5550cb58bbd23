/*
 * Request body pairing a session id with a sensor inhibit or disinhibit command.
 */
package com.tordavan.epsmobile.models.water

import com.google.gson.annotations.SerializedName as b_2

/**
 * With Gson's default enum handling, valveSensorState is written under sensorTypeAction as the
 * constant name, e.g. INHIBIT, not its label.
 */
data class WaterValveSensorStateConfRequest(
    @b_2("idSession") val sessionId: String,
    @b_2("sensorTypeAction") val valveSensorState: ValveSensorState
)
