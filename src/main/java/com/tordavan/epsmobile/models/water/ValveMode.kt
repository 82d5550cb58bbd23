/*
 * Valve operating modes, each with a display label.
 */
package com.tordavan.epsmobile.models.water

import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString as getString2

/**
 * Each label is read once, when the enum class is first initialised, and then kept in label.
 */
enum class ValveMode(val label: String) {
    MANUAL(getString2(R.string.manual)),
    ENSLAVEMENT(getString2(R.string.enslavement)),
    PLANNING(getString2(R.string.planning));

    fun toLabel() = label
}
