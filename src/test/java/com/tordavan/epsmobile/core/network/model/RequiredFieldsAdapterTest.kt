/*
 * Checks the Moshi adapter for SetCameraResolutionRequestDto in both directions. Writing puts each
 * property under the server's JSON key, and reading that JSON back gives an equal object. A
 * required field that is absent or null makes reading throw JsonDataException instead of producing
 * a partial object.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.core.network.model.camera.CameraResolutionDto
import com.tordavan.epsmobile.core.network.model.camera.SetCameraResolutionRequestDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The hand-kept Moshi adapters (found by Moshi through @JsonClass) with required fields. */
class RequiredFieldsAdapterTest {

    private val adapter = Moshi.Builder().build().adapter(SetCameraResolutionRequestDto::class.java)

    @Test
    fun requestRoundTripsUnderTheServerKeys() {
        val dto = SetCameraResolutionRequestDto(sessionId = "S-1", cameraId = "C-7", resolutionCamera = CameraResolutionDto.HD)
        val json = adapter.toJson(dto)
        // The exact string fixes the key names and their order: sessionId is written as idSession
        // and cameraId as idCamera, and the enum is written by its constant name.
        assertEquals("""{"idSession":"S-1","idCamera":"C-7","resolutionCamera":"HD"}""", json)
        assertEquals(dto, adapter.fromJson(json))
    }

    @Test
    fun missingOrNullRequiredFieldIsRejected() {
        assertThrows(JsonDataException::class.java) {
            // Here idCamera is left out entirely; the next case does send it but sets idSession to
            // null.
            adapter.fromJson("""{"idSession":"S-1","resolutionCamera":"HD"}""")
        }
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"idSession":null,"idCamera":"C-7","resolutionCamera":"HD"}""")
        }
    }
}
