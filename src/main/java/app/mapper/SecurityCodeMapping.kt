/*
 * Maps security code types between the domain model and the database entity, each constant to its
 * same-named counterpart.
 */
package app.mapper

import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.epsmobile.database.model.SecurityCodeEntity

fun SecurityCode.Type.toEntityType(): SecurityCodeEntity.Type = when (this) {
    SecurityCode.Type.PRIMARY -> SecurityCodeEntity.Type.PRIMARY
    SecurityCode.Type.SECONDARY -> SecurityCodeEntity.Type.SECONDARY
}

/**
 * Rebuilds the domain code from a stored entity, translating its type and keeping the code string
 * unchanged.
 */
fun SecurityCodeEntity.toModel() = SecurityCode(
    when (type) {
        SecurityCodeEntity.Type.PRIMARY -> SecurityCode.Type.PRIMARY
        SecurityCodeEntity.Type.SECONDARY -> SecurityCode.Type.SECONDARY
    },
    code
)
