/*
 * Lists the coarse and fine location permissions that are requested together as one group.
 */
package com.tordavan.epsmobile.feature.uploadposition

import android.Manifest

internal object LocationPermissions {

    val locationPermissions = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

}
