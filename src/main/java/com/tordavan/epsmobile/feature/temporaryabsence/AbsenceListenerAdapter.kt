/*
 * Adapts a Material date picker's positive-button listener to a plain lambda, passing the
 * selection through unchanged.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class AbsenceListenerAdapter(
    val callback: (Any?) -> Unit
) : MaterialPickerOnPositiveButtonClickListener<Any> {
    override fun onPositiveButtonClick(any: Any?) {
        callback(any)
    }
}
