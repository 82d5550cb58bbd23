/*
 * Orders Wi-Fi networks using the supplied signal comparator and falls back to SSID only when it
 * reports a tie.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import app.camera.CameraWifi
import java.util.Comparator

class WifiNetworkComparator(
    private val signalComparator: Comparator<CameraWifi>,
) : Comparator<CameraWifi> {
    override fun compare(
        wifi1: CameraWifi,
        wifi2: CameraWifi,
    ): Int {
        val qualityCompareResult = signalComparator.compare(wifi1, wifi2)
        return if (qualityCompareResult == 0) {
            // For equal quality, SSIDs "Home" and "Office" give a negative result, so "Home" sorts
            // first.
            compareValues(wifi1.ssid, wifi2.ssid)
        } else {
            qualityCompareResult
        }
    }
}
