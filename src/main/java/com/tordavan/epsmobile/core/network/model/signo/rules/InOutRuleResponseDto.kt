/*
 * Moshi-decoded in/out rule response, made of a device, entry and exit rules, notification
 * targets, and a period of days with start and end times.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id must be present; every other key may be missing or null, and the two times stay unparsed
 * strings.
 */
@JsonClass(generateAdapter = true)
data class InOutRuleResponseDto(
    @param:Json(name = "id") val id: Long,
    @param:Json(name = "device") val device: SignoAvatarDto?,

    @param:Json(name = "entryRule") val entryRule: SignoInOutRuleDto?,
    @param:Json(name = "exitRule") val exitRule: SignoInOutRuleDto?,

    @param:Json(name = "notifications") val notifications: NotificationDto?,

    @param:Json(name = "periodDays") val periodDays: SignoPeriodDto?,
    @param:Json(name = "periodStartTime") val periodStartTime: String?,
    @param:Json(name = "periodEndTime") val periodEndTime: String?
)
