package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.runtime.mutableStateOf

// Creates the initial holder of the display-dialog flag, set to true.
internal object TemporaryAbsenceEditDisplayDialogLambda : () -> Any? {
    /**
     * A stateless object, so one shared instance serves every caller.
     */
    override fun invoke(): Any? = mutableStateOf(true)
}
