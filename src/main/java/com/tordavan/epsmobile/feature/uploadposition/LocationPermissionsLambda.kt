/*
 * Sets a shared Compose state flag to true when a permission-result map has any entry; an empty
 * map leaves it unchanged, and nothing here resets it.
 */
package com.tordavan.epsmobile.feature.uploadposition

import androidx.compose.runtime.MutableState

/**
 * Лямбда из rememberLocationPermissionsState: отмечает, что разрешения уже запрашивались.
 */
internal class LocationPermissionsLambda(
    private val permissionAlreadyRequestedState: MutableState<Boolean>,
) : Function1<Map<String, Boolean>, Unit> {
    override fun invoke(permissions: Map<String, Boolean>) {
        if (permissions.isNotEmpty()) {
            permissionAlreadyRequestedState.value = true
        }
    }
}
