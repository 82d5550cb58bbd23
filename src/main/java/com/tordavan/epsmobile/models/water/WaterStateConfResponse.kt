/*
 * Gson-mapped reply describing the valve's mode and its next scheduled action; the raw strings are
 * parsed into enums on each property read.
 */
package com.tordavan.epsmobile.models.water

import com.google.gson.annotations.SerializedName as b_2

data class WaterStateConfResponse(
    @b_2("valveMode") val valveModeInternal: String,
    @b_2("nextActionType") val nextValveActionInternal: String,
    @b_2("nextActionDate") val nextActionTimestamp: Long
) {
    /**
     * Matching is by exact constant name, so "close" or an unknown value yields null rather than
     * throwing.
     */
    val nextValveAction: ValveAction?
        get() = runCatching { ValveAction.valueOf(nextValveActionInternal) }.getOrNull()

    val valveMode: ValveMode?
        get() = runCatching { ValveMode.valueOf(valveModeInternal) }.getOrNull()
}
