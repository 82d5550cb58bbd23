package com.tordavan.epsmobile.feature.uploadposition

import androidx.compose.runtime.r0_2
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.MutableMultiplePermissionsState

// Implementation of LocationPermissionState
internal class LocationPermissionStateImpl(
    permissionsState: MutableMultiplePermissionsState,
    private val shouldShowRationaleState: r0_2<Boolean>
) : LocationPermissionState, MultiplePermissionsState by permissionsState
