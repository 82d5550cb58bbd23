/*
 * Dialog click listener that ignores the dialog and the button index and copies the edit view
 * model's current keyboard code into its deleted-code holder through setValue.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views;

import android.content.DialogInterface;

public final class KeyboardCodeEditConfirmClickListener implements DialogInterface.OnClickListener {
    public final KeyboardCodeEditFragment fragment;

    public KeyboardCodeEditConfirmClickListener(KeyboardCodeEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface sender, int which) {
        // The view model is fetched from the fragment on every click, so the listener uses
        // whatever instance getViewModel() returns at that moment.
        KeyboardCodeEditViewModel viewModel = fragment.getViewModel();
        // Hand the current code to the confirm event.
        viewModel.getDeletedCode().setValue(viewModel.getKeyboardCode());
    }
}
