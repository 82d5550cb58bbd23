/*
 * Holds one Wi-Fi network entry for a camera, with equality over ssid and quality.
 */
package camera

import com.squareup.moshi.JsonClass

/**
 * One entry from listWifi, read by its adapter; quality defaults to 0.
 */
@JsonClass(generateAdapter = true)
class CameraWifiDto(
    val ssid: String? = null,
    val quality: Int = 0,
) {

    override fun hashCode(): Int {
        // A null ssid contributes 0. For example, ssid null and quality 70 give 31 * 0 + 70 = 70.
        var result = ssid?.hashCode() ?: 0
        result = 31 * result + quality
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraWifiDto) return false

        if (ssid != other.ssid) return false
        if (quality != other.quality) return false

        return true
    }

    override fun toString(): String {
        return "CameraWifiDto(ssid=$ssid, quality=$quality)"
    }
}
