/*
 * Data class for a security alert SignoRule with an active flag and optional smartphones; its
 * secondary constructor fixes type to SECURITY_ALERT.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities

import com.tordavan.epsmobile.database.model.SmartphoneEntity

data class SecurityAlertRuleEntity(
    override val id: Long,
    override val type : SignoRule.Type,
    val isActive : Boolean,
    val smartphones : List<SmartphoneEntity>?
) : SignoRule {

    constructor(
        id: Long,
        isActive : Boolean,
        smartphones: List<SmartphoneEntity>?
    ) : this(id, SignoRule.Type.SECURITY_ALERT, isActive, smartphones)

}
