/*
 * Temperature rule: a day period, string start and end times, optional low and high bounds, and
 * devices; it implements only SignoRule, so it has no isActive.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities

import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice

data class TemperatureRule(
    override val id: Long,
    val periodDay: SignoPeriodDto,
    val periodStartTime: String,
    val periodEndTime: String,
    val phoneNumbers: List<PhoneNumberEntity>,
    val emails: List<EmailEntity>,
    val smartphones: List<SmartphoneEntity>,
    val lowRule: TemperatureLimit?,
    val highRule: TemperatureLimit?,
    val devices: List<TemperatureDevice>,
    override val type: SignoRule.Type = SignoRule.Type.TEMPERATURE
) : SignoRule
