package com.tordavan.epsmobile.features.webcallback.views

import android.content.DialogInterface

internal class RecallDialogListener(private val fragment: WebCallBackFragment) :
    DialogInterface.OnClickListener {
    /**
     * Every button of the dialog dismisses the fragment; which is ignored.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.dismiss()
    }
}
