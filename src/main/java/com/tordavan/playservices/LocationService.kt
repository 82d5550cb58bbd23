/*
 * Fetches one fresh, fine-grained device location through the fused location provider and reduces
 * it to latitude, longitude and accuracy. The caller must hold ACCESS_FINE_LOCATION, and without
 * it the call returns null instead of throwing.
 */
package com.tordavan.playservices

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.tasks.await

object LocationService {
    @SuppressLint("MissingPermission")
    suspend fun getPreciseLocation(context: Context): Location? {
        // This explicit permission check is what the MissingPermission suppression depends on.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) return null
        // A cached fix up to 10 seconds old may be reused. If the provider finds no fix, its null
        // result becomes null here.
        return LocationServices.getFusedLocationProviderClient(context).getCurrentLocation(
            CurrentLocationRequest.Builder()
                .setMaxUpdateAgeMillis(10000)
                .setGranularity(Granularity.GRANULARITY_FINE)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .build(),
            null
        ).await()?.let { Location(it.latitude, it.longitude, it.accuracy) }
    }

    /**
     * accuracy is taken unchanged from the platform Location, which reports it as a radius in
     * metres.
     */
    data class Location(
        val latitude: Double,
        val longitude: Double,
        val accuracy: Float
    )
}
