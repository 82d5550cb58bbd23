/*
 * Describes a camera Wi-Fi network by SSID and quality, with hasError defaulting to false.
 */
package app.camera

data class CameraWifi(val ssid: String, val quality: Int, val hasError: Boolean = false)
