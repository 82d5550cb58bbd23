package com.tordavan.epsmobile.core.data.repository.impl

import camera.CameraConnectionDto
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.network.model.camera.CameraConnectionStatusDto

/** A wired camera is on Ethernet, a wireless one on its Wi-Fi; one still detecting has no network set up. */
internal fun CameraConnectionDto.asModel(): Camera.Connection = when (etat) {
    CameraConnectionStatusDto.WIRED -> Camera.Connection.Ethernet
    CameraConnectionStatusDto.WIRELESS -> Camera.Connection.Wifi(qualite ?: 0, ssid ?: "")
    else -> Camera.Connection.NotConfigured
}
