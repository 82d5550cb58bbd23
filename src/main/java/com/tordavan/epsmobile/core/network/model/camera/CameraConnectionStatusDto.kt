/*
 * Three connection states, WIRED, WIRELESS and DETECTING, used by CameraConnectionDto.wifiStatus.
 */
package com.tordavan.epsmobile.core.network.model.camera

enum class CameraConnectionStatusDto { WIRED, WIRELESS, DETECTING }
