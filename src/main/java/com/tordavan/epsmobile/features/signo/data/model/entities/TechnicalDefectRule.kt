/*
 * Technical-defect rule: an id, an active flag and nullable contact lists, with no fields beyond
 * SignoSingleNotificationRule.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities

import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity

data class TechnicalDefectRule @JvmOverloads constructor(
    override val id: Long,
    override val isActive: Boolean,
    override val phoneNumbers: List<PhoneNumberEntity>?,
    override val emails: List<EmailEntity>?,
    override val smartphones: List<SmartphoneEntity>?,
    override val type: SignoRule.Type = SignoRule.Type.TECHNICAL_DEFECT
) : SignoSingleNotificationRule,SignoRule
