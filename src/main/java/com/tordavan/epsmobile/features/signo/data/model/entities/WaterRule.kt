/*
 * Water rule: nullable contact lists, water type and notification parameters; it implements only
 * SignoRule, so it has no isActive and cannot be used as a SignoSingleNotificationRule.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities

import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam

data class WaterRule @JvmOverloads constructor(
    override val id: Long,
    val phoneNumbers: List<PhoneNumberEntity>?,
    val emails: List<EmailEntity>?,
    val smartphones: List<SmartphoneEntity>?,
    val waterType : SignoWaterTypeDto?,
    val notificationParams : List<NotificationParam>?,
    override val type: SignoRule.Type = SignoRule.Type.WATER
) : SignoRule
