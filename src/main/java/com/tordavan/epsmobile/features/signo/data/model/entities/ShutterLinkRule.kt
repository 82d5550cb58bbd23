/*
 * Holds one shutter-link rule: its id, active flag, nullable contact lists and notification
 * parameters, exposed through SignoSingleNotificationRule and SignoRule.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities

import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam

data class ShutterLinkRule @JvmOverloads constructor(
    override val id: Long,
    override val isActive: Boolean,
    override val phoneNumbers: List<PhoneNumberEntity>?,
    override val emails: List<EmailEntity>?,
    override val smartphones: List<SmartphoneEntity>?,
    val notificationParams: List<NotificationParam>?,
    override val type: SignoRule.Type = SignoRule.Type.SHUTTER_LINK
) : SignoSingleNotificationRule,SignoRule
