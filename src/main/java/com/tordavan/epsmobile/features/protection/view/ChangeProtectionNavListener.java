package com.tordavan.epsmobile.features.protection.view;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.tordavan.protection24.R;

public final class ChangeProtectionNavListener implements NavController.OnDestinationChangedListener {

    public final ChangeProtectionActivity activity;

    public ChangeProtectionNavListener(ChangeProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // When activity.D() returns null, a destination change has no effect here.
        final h.a_2 actionBarCompat = activity.D();
        if (actionBarCompat != null) {
            // Turned off only on the success screen
            boolean showHome = destination.getId() != R.id.protectionChangedSuccessFragment;
            // Recomputed on every change, so leaving the success screen passes true again.
            actionBarCompat.m(showHome);
        }
    }
}
