package com.tordavan.epsmobile.helpers

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager
import com.tordavan.epsmobile.features.videoplayer.views.VideoPlayerActivity

/** Platform orientation listener that fires on device orientation changes. */
abstract class SimpleOrientationListener(
    context: Context
) : OrientationEventListener(context) {

    /** Represents physical orientation state. */
    enum class Orientation { UNDEFINED, PORTRAIT, LANDSCAPE }

    /** Orientation of the device at its natural rotation. */
    var orientation: Orientation = Orientation.UNDEFINED
        private set

    /** Last rotational state bucket reported by the sensor event listener. */
    var lastRotationBucket: Int? = null
        private set

    /**
     * Runs once. orientation is only assigned here, so it keeps the natural orientation for the
     * listener's whole life.
     */
    init {
        // Derive the device's natural orientation so it matches the sensor-reported buckets
        // (which are always relative to the natural orientation).
        @Suppress("DEPRECATION")
        val isDisplayLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.rotation

        // For example, rotation 90 with a portrait configuration means the device is naturally
        // landscape.
        val isNaturalOrientationLandscape = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && isDisplayLandscape
                || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && !isDisplayLandscape

        if (isNaturalOrientationLandscape) {
            orientation = Orientation.LANDSCAPE
        } else {
            orientation = Orientation.PORTRAIT
        }
    }

    /**
     * Each bucket spans ±10° around its angle. For example, 95 gives bucket 1, while 45 gives null
     * and keeps the previous bucket.
     */
    override fun onOrientationChanged(degrees: Int) {
        // Angles near 0° (and unknown readings) count as bucket 0; angles between buckets are ignored.
        val rotation = when (degrees) {
            !in 11..349 -> 0
            in 80..100 -> 1
            in 170..190 -> 2
            in 260..280 -> 3
            else -> null
        }

        // Only acts when the bucket changes, so repeated readings within one bucket leave the
        // activity alone.
        if (rotation != null && rotation != lastRotationBucket) {
            lastRotationBucket = rotation
            // Buckets 0 and 2 keep the natural orientation, buckets 1 and 3 flip it.
            val newOrientation = when (rotation) {
                0, 2 -> orientation
                else -> if (orientation == Orientation.LANDSCAPE) Orientation.PORTRAIT else Orientation.LANDSCAPE
            }
            // The subclass must be VideoPlayerActivity.OrientationListener. Any other subclass
            // throws ClassCastException here.
            val activity = (this as VideoPlayerActivity.OrientationListener).activity
            // A portrait or landscape lock is released to UNSPECIFIED once the device physically
            // reaches that orientation.
            if (newOrientation == Orientation.PORTRAIT &&
                activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            ) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else if (newOrientation == Orientation.LANDSCAPE &&
                activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            ) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }
}
