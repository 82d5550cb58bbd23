/*
 * Lets a Kotlin lambda receive the Long a Material date picker reports when its positive button is
 * pressed.
 */
package com.tordavan.epsmobile.features.appointment.views

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class SelectionListenerAdapter(val callback: (Long) -> Unit) : MaterialPickerOnPositiveButtonClickListener<Long> {
    override fun onPositiveButtonClick(selection: Long) {
        callback(selection)
    }
}
