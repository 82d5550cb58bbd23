/*
 * Request body sending one valve command for a session.
 */
package com.tordavan.epsmobile.models.water

import com.google.gson.annotations.SerializedName as b_2

/**
 * With Gson's default enum handling, valveAction goes out as its constant name under
 * valveTypeAction.
 */
data class WaterValveStateConfRequest(
    @b_2("idSession") val sessionId: String,
    @b_2("valveTypeAction") val valveAction: ValveAction
)
