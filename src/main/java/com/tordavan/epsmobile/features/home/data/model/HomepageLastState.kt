/*
 * Carries a homepage snapshot of valve state, security mode, security procedure and a lastUpdate
 * number, each nullable so that absent JSON keys decode to null.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import com.tordavan.epsmobile.models.global.ServiceState
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomepageLastState(
    val valveState: ValveStateResponse?,
    val securityMode: ServiceState?,
    val securityProcedure: Procedure?,
    val lastUpdate: Long?
)
