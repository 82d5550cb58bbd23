package com.tordavan.epsmobile.feature.uploadposition

import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * Being sealed, every implementation must sit in this module and package.
 */
sealed interface LocationPermissionState : MultiplePermissionsState
