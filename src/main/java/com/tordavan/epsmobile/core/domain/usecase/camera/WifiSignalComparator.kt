/*
 * Compares Wi-Fi networks by quality.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import app.camera.CameraWifi
import java.util.Comparator

class WifiSignalComparator : Comparator<CameraWifi> {
    // Strongest signal first
    override fun compare(
        wifi1: CameraWifi,
        wifi2: CameraWifi,
    ) = compareValues(wifi2.quality, wifi1.quality)
}
