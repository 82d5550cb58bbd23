/*
 * Holds a save request for a water rule: a session id and the rule item, both required.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.signo.rules.WaterRuleResponseDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaterSignoCreationRequestDto(
    val idSession: String,
    val notificationItem: WaterRuleResponseDto
)
