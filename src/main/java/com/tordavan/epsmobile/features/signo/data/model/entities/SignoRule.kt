/*
 * Sealed, Serializable root of the rule kinds; each kind carries an id and a Type tag.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities

import java.io.Serializable

sealed interface SignoRule : Serializable {
    val id: Long
    val type: Type

    enum class Type {
        IN_OUT,
        TEMPERATURE,
        WATER,
        IP_LINK,
        SHUTTER_LINK,
        TECHNICAL_DEFECT,
        SECURITY_ALERT,

    }
}
