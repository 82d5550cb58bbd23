/*
 * Serializable pair of avatar type and color, whose enums list the same constants in the same
 * order as the entity Avatar's Icon and Color.
 */
package com.tordavan.epsmobile.features.avatarbottomsheet.model

import java.io.Serializable

data class Avatar(val type: Type, val color: Color) : Serializable {

    enum class Type {
        DEFAULT,
        MAN,
        WOMAN,
        GIRL,
        BOY,
        COUPLE
    }

    enum class Color {
        DEFAULT,
        COLOR_1,
        COLOR_2,
        COLOR_3,
        COLOR_4,
        COLOR_5
    }
}
