/*
 * Carries the fields sent to create an entry/exit rule; its adapter requires idSession, id,
 * periodDays and periodStartTime, and lets device, both rules, notifications and periodEndTime be
 * absent or null.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.core.network.model.signo.rules.SignoAvatarDto
import com.tordavan.epsmobile.core.network.model.signo.rules.SignoInOutRuleDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InOutRuleCreationRequestDto (
    val idSession: String,
    val id: String,
    val device: SignoAvatarDto?,
    val entryRule: SignoInOutRuleDto?,
    val exitRule: SignoInOutRuleDto?,
    val notifications: NotificationRequestDto?,
    val periodDays: SignoPeriodDto,
    val periodStartTime: String,
    val periodEndTime: String?
)
