/*
 * Commands for inhibiting or re-enabling the valve sensor, with display labels read once when the
 * enum is initialised.
 */
package com.tordavan.epsmobile.models.water

import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString as getString2

enum class ValveSensorState(val label: String) {
    INHIBIT(getString2(R.string.inhibit)),
    DISINHIBIT(getString2(R.string.disinhibit));

    fun toLabel() = label
}
