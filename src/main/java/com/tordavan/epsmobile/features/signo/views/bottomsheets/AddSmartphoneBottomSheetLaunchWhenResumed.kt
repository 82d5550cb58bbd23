package com.tordavan.epsmobile.features.signo.views.bottomsheets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast

// Runs once the view lifecycle has reached the given state
suspend fun AddSmartphoneBottomSheetFragment.launchWhenResumed(state: Lifecycle.State) {
    val lifecycle = viewLifecycleOwner.lifecycle
    // Selection is marked and published before onAddClicked runs. The state is chosen by the
    // caller.
    lifecycle.withStateAtLeast(state) {
        this@launchWhenResumed.markThisPhoneSelected()
        this@launchWhenResumed.viewModel.onAddClicked()
    }
}
