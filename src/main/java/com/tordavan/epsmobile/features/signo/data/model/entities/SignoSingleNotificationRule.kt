/*
 * Narrows SignoRule to rules that have an active flag and nullable phone, email and smartphone
 * lists, so these rules can be handled through one type.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities

import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity

sealed interface SignoSingleNotificationRule : SignoRule {
    val isActive: Boolean

    val phoneNumbers: List<PhoneNumberEntity>?
    val emails: List<EmailEntity>?
    val smartphones: List<SmartphoneEntity>?
}
