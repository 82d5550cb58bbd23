/*
 * Runnable that shows a ready-made message as a long toast with the view model's context. Like any
 * Toast call, run() needs a thread with a Looper.
 */
package com.tordavan.epsmobile.features.protection.view;

import android.widget.Toast;

public final class ChangeProtectionStringToast implements Runnable {

    public final ChangeProtectionViewModel viewModel;
    public final String message;

    public ChangeProtectionStringToast(ChangeProtectionViewModel viewModel, String message) {
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(viewModel.context, message, Toast.LENGTH_LONG).show();
    }
}
