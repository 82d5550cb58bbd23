/*
 * Data class for an IP link rule with an active flag and nullable contact lists, implementing both
 * SignoSingleNotificationRule and SignoRule.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities

import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity

data class IpLinkRule(
    override val id: Long,
    override val isActive: Boolean,
    override val phoneNumbers: List<PhoneNumberEntity>?,
    override val emails: List<EmailEntity>?,
    override val smartphones: List<SmartphoneEntity>?,
    override val type : SignoRule.Type,
) : SignoSingleNotificationRule, SignoRule {

    /**
     * Delegates with SignoRule.Type.IP_LINK; the primary constructor accepts any type.
     */
    constructor(
        id: Long,
        isActive: Boolean,
        phoneNumbers: List<PhoneNumberEntity>?,
        emails: List<EmailEntity>?,
        smartphones: List<SmartphoneEntity>?,
    ) : this(id, isActive, phoneNumbers, emails, smartphones, SignoRule.Type.IP_LINK)
}
