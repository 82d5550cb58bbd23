package com.tordavan.epsmobile.feature.uploadposition

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

// Implementation of LocationPermissionState
@OptIn(ExperimentalPermissionsApi::class)
internal class LocationPermissionStateImpl(
    permissionsState: MultiplePermissionsState,
    private val shouldShowRationaleState: MutableState<Boolean>
) : LocationPermissionState, MultiplePermissionsState by permissionsState {
    // Once a request has been answered, a permission still missing means the user refused it.
    override val shouldShowRationale: Boolean get() = shouldShowRationaleState.value
}
