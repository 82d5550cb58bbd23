/*
 * Request body for saveWifi, carrying the session and camera ids, a network name and an optional
 * password. Equality and the hash cover all four fields.
 */
package camera

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetCameraWifiCredentialsRequestDto(
    val idSession: String,
    val idCamera: String,
    val ssid: String,
    val password: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetCameraWifiCredentialsRequestDto) return false

        if (idSession != other.idSession) return false
        if (idCamera != other.idCamera) return false
        if (ssid != other.ssid) return false
        if (password != other.password) return false

        return true
    }

    override fun hashCode(): Int {
        var result = idSession.hashCode()
        result = 31 * result + idCamera.hashCode()
        result = 31 * result + ssid.hashCode()
        // A null password adds 0 to the hash. With Moshi's default settings a null password is
        // also left out of the JSON rather than sent as null.
        result = 31 * result + (password?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SetCameraWifiCredentialsRequestDto(idSession=$idSession, idCamera=$idCamera, ssid=$ssid, password=$password)"
    }
}
