/*
 * Moshi-decoded security alert rule with an id, an active flag and a list of mobile devices.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id and isActive must be present; appareilsMobiles may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class SecurityAlertRuleResponseDto(
    @param:Json(name = "id") val id: Long,
    @param:Json(name = "isActive") val isActive: Boolean,
    @param:Json(name = "appareilsMobiles") val appareilsMobiles: List<SmartphoneDto>?
)
