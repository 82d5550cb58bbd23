/*
 * Immutable, Serializable avatar record holding an id, a label, a device type, an icon and a
 * color, plus a display label that the shorter constructor sets equal to the label.
 */
package com.tordavan.epsmobile.features.avatar.data.entities

import com.tordavan.epsmobile.features.common.data.model.DeviceType
import java.io.Serializable

data class Avatar(
    val id: Long,
    val label: String,
    val type: DeviceType,
    val icon: Icon,
    val color: Color,
    val displayLabel: String
) : Serializable {

    /**
     * This constructor passes label twice, so label "Kitchen" also yields displayLabel "Kitchen";
     * use the primary constructor when they must differ.
     */
    constructor(id: Long, label: String, type: DeviceType, icon: Icon, color: Color) :
        this(id, label, type, icon, color, label)

    enum class Color {
        DEFAULT,
        COLOR_1,
        COLOR_2,
        COLOR_3,
        COLOR_4,
        COLOR_5
    }

    enum class Icon {
        DEFAULT,
        MAN,
        WOMAN,
        GIRL,
        BOY,
        COUPLE
    }
}
