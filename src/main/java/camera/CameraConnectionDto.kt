/*
 * Holds a camera's Wi-Fi connection state as Moshi reads it, with value equality over all four
 * fields. A field missing from the JSON falls back to its constructor default, so an empty object
 * gives connectee false and null status, quality and ssid.
 */
package camera

import com.squareup.moshi.JsonClass
import com.tordavan.epsmobile.core.network.model.camera.CameraConnectionStatusDto

/**
 * Wifi connection state returned by getWifiConnection and saveWifi, read by its adapter.
 */
@JsonClass(generateAdapter = true)
class CameraConnectionDto(
    val connectee: Boolean = false,
    val etat: CameraConnectionStatusDto? = null,
    val qualite: Int? = null,
    val ssid: String? = null,
) {

    override fun hashCode(): Int {
        var result = connectee.hashCode()
        result = 31 * result + (etat?.hashCode() ?: 0)
        // A null quality adds 0 to the hash, the same as a quality of 0. Those two objects
        // therefore share a hash, but equals still tells them apart.
        result = 31 * result + (qualite ?: 0)
        result = 31 * result + (ssid?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraConnectionDto) return false

        if (connectee != other.connectee) return false
        if (etat != other.etat) return false
        if (qualite != other.qualite) return false
        if (ssid != other.ssid) return false

        return true
    }

    override fun toString(): String {
        return "CameraConnectionDto(connectee=$connectee, etat=$etat, qualite=$qualite, ssid=$ssid)"
    }
}
