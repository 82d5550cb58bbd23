/*
 * Lists the sources a journal action can come from, each tied to a string resource for display.
 */
package com.tordavan.epsmobile.models.journal

import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString as getString2

enum class ActionDeviceType(val resId: Int) {
    KEYBOARD(R.string.keyboard),
    REMOTE(R.string.remote),
    REMOTEMAINTENANCE(R.string.remotemaintenance),
    ESPACE_ABONNE(R.string.espace_abonne),
    SMS(R.string.sms),
    SMARTPHONE(R.string.smartphone),
    CALENDAR(R.string.calendar);

    /**
     * Resolves resId through getString2 on each call rather than storing the text.
     */
    fun toLabel() = getString2(resId)
}
