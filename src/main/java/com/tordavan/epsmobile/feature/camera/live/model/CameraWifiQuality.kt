/*
 * Names five bands of camera Wi-Fi signal, and each band carries the icon, colour and caption
 * string shown for it. Declaration order runs from best to worst, so ordinal and compareTo follow
 * it: OPTIMUM is 0 and KO is 4.
 */
package com.tordavan.epsmobile.feature.camera.live.model

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NetworkWifi1Bar
import androidx.compose.material.icons.filled.NetworkWifi2Bar
import androidx.compose.material.icons.filled.NetworkWifi3Bar
import androidx.compose.material.icons.filled.SignalWifi4Bar
import androidx.compose.material.icons.filled.SignalWifiOff
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.tordavan.protection24.R

/**
 * The Wi-Fi signal of a camera in five bands, each with its icon, colour and caption.
 */
enum class CameraWifiQuality(val icon: ImageVector, val color: Color, @StringRes val descriptionRes: Int) {
    /**
     * Colours are 0xAARRGGBB values; every entry uses FF alpha, so each colour is fully opaque.
     */
    OPTIMUM(Icons.Filled.SignalWifi4Bar, Color(0xFF2E7D32), R.string.camera_wifi_quality_optimum),
    GOOD(Icons.Filled.NetworkWifi3Bar, Color(0xFF558B2F), R.string.camera_wifi_quality_good),
    INSUFFICIENT(Icons.Filled.NetworkWifi2Bar, Color(0xFFEF6C00), R.string.camera_wifi_quality_insufficient),
    POOR(Icons.Filled.NetworkWifi1Bar, Color(0xFFD84315), R.string.camera_wifi_quality_poor),
    KO(Icons.Filled.SignalWifiOff, Color(0xFFC62828), R.string.camera_wifi_quality_ko),
}
