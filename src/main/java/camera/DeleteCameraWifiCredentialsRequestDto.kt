/*
 * Request body for deleteWifi, naming a session and a camera by id, with value equality over both.
 * Both ids are non-null, so Moshi writes both fields into the JSON of every request.
 */
package camera

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeleteCameraWifiCredentialsRequestDto(
    val idSession: String,
    val idCamera: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteCameraWifiCredentialsRequestDto) return false

        if (idSession != other.idSession) return false
        if (idCamera != other.idCamera) return false

        return true
    }

    override fun hashCode(): Int {
        var result = idSession.hashCode()
        result = 31 * result + idCamera.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeleteCameraWifiCredentialsRequestDto(idSession=$idSession, idCamera=$idCamera)"
    }
}
