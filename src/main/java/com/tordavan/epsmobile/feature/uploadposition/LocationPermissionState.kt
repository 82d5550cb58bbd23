/*
 * Builds the accompanist permission state for the location permission group and wraps it as a
 * LocationPermissionState. A saveable boolean is shared by two parties: the permission result
 * callback receives it, and the wrapper exposes it as shouldShowRationale. The rest of the
 * wrapper's behaviour is delegated to the library state.
 */
package com.tordavan.epsmobile.feature.uploadposition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
sealed interface LocationPermissionState : MultiplePermissionsState

/**
 * The coarse and fine location permissions, remembering whether they were already asked for.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun rememberLocationPermissionsState(): LocationPermissionState {
    // rememberSaveable keeps the flag across configuration changes and saved-state restoration, so
    // a fresh screen does not treat the permissions as never asked.
    val permissionAlreadyRequested = rememberSaveable { mutableStateOf(false) }
    val permissionsState = rememberMultiplePermissionsState(
        LocationPermissions.locationPermissions,
        LocationPermissionsLambda(permissionAlreadyRequested),
    )
    return LocationPermissionStateImpl(permissionsState, permissionAlreadyRequested)
}
