/*
 * Converts SetCameraResolutionRequestDto to and from a JSON object with the keys idSession,
 * idCamera and resolutionCamera. fromJson stores each matched value in a nullable local and builds
 * the DTO only after the object closes. So a JSON null fails at once, while an absent key fails at
 * the end. The nested resolution object goes through whichever adapter Moshi supplies for
 * CameraResolutionDto.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class SetCameraResolutionRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetCameraResolutionRequestDto>() {
    /**
     * Each name's position is the branch number in fromJson, so reordering this list without
     * reordering the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera", "resolutionCamera")
    /**
     * This single String adapter serves both idSession and idCamera.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "idSession")
    private val cameraResolutionDtoAdapter: JsonAdapter<CameraResolutionDto> = moshi.adapter<CameraResolutionDto>(CameraResolutionDto::class.java, emptySet<Annotation>(), "resolutionCamera")

    override fun fromJson(reader: JsonReader): SetCameraResolutionRequestDto {
        var sessionId: String? = null
        var cameraId: String? = null
        var resolutionCamera: CameraResolutionDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The JSON key idSession fills the Kotlin property sessionId, and idCamera fills
                // cameraId.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idSession", "idSession", reader)
                1 -> cameraId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idCamera", "idCamera", reader)
                2 -> resolutionCamera = cameraResolutionDtoAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("resolutionCamera", "resolutionCamera", reader)
                -1 -> {reader.skipName(); reader.skipValue()}
            }
        }
        reader.endObject()
        // Given only idSession and idCamera, the resolutionCamera check throws missingProperty. A
        // repeated key keeps the last value read.
        return SetCameraResolutionRequestDto(
            sessionId = sessionId ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
            cameraId = cameraId ?: throw JsonUtil.missingProperty("idCamera", "idCamera", reader),
            resolutionCamera = resolutionCamera ?: throw JsonUtil.missingProperty("resolutionCamera", "resolutionCamera", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SetCameraResolutionRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession"); stringAdapter.toJson(writer, value_.sessionId)
        writer.name("idCamera"); stringAdapter.toJson(writer, value_.cameraId)
        writer.name("resolutionCamera"); cameraResolutionDtoAdapter.toJson(writer, value_.resolutionCamera)
        writer.endObject()
    }

    /**
     * 51 is the exact length of the text: 21 for the prefix, 29 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SetCameraResolutionRequestDto").append(')')
    }
}
