package com.tordavan.epsmobile.feature.camera.configuration.publicrecording

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/** Adapts a lambda [callback] function to a
 * [MaterialPickerOnPositiveButtonClickListener], forwarding the selection to it */
class FunctionListenerAdapter(private val callback: (Any?) -> Unit) :
    MaterialPickerOnPositiveButtonClickListener<Any?> {
    /**
     * The selection is forwarded untyped, so the callback has to cast it itself.
     */
    override fun onPositiveButtonClick(selection: Any?) {
        callback(selection)
    }
}
