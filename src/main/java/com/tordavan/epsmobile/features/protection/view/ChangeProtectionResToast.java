/*
 * Runnable that shows a long toast for a string resource id, using the view model's context. run()
 * must execute on a thread with a Looper, as Toast requires one.
 */
package com.tordavan.epsmobile.features.protection.view;

import android.widget.Toast;

public final class ChangeProtectionResToast implements Runnable {

    public final ChangeProtectionViewModel viewModel;
    public final int messageRes;

    public ChangeProtectionResToast(ChangeProtectionViewModel viewModel, int messageRes) {
        this.viewModel = viewModel;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        Toast.makeText(viewModel.context, messageRes, Toast.LENGTH_LONG).show();
    }
}
