package com.tordavan.epsmobile.features.protection.view;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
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
        // When the activity has no action bar, a destination change has no effect here.
        final ActionBar actionBarCompat = activity.getSupportActionBar();
        if (actionBarCompat != null) {
            // Turned off only on the success screen
            boolean showHome = destination.getId() != R.id.protectionChangedSuccessFragment;
            // Recomputed on every change, so leaving the success screen passes true again.
            actionBarCompat.setDisplayHomeAsUpEnabled(showHome);
        }
    }
}
