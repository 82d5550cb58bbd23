/*
 * Dialog click listener that ignores the dialog and the button index and asks the edit fragment's
 * view model, read at click time, to run updateCode().
 */
package com.tordavan.epsmobile.features.keyboardcodes.views;

import android.content.DialogInterface;

public final class KeyboardCodeEditCancelClickListener implements DialogInterface.OnClickListener {
    public final KeyboardCodeEditFragment fragment;

    public KeyboardCodeEditCancelClickListener(KeyboardCodeEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface sender, int which) {
        fragment.getViewModel().updateCode();
    }
}
