package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem

internal suspend fun KeyboardCodesAlarmEnabledFragment.launchAlarmModeChangeWhenResumed(
    mode: SecuritySystem.State,
) {
    // viewLifecycleOwner throws when no view exists, so call this only while the fragment's view
    // is alive.
    val lifecycle = viewLifecycleOwner.lifecycle

    // Passes the new mode to the view model once the view lifecycle is at least RESUMED
    lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
        viewModel.onAlarmChanged()
    }
}
