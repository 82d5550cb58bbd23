/*
 * Converts CameraDto.CamaraParametersDto to and from JSON, where every field is optional. fromJson
 * assigns each recognised key straight to its local and skips unknown keys. It builds the object
 * with null for anything absent, so it reports neither missing nor null properties. toJson writes
 * all three keys in a fixed order, and one boolean adapter serves both flags.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CameraDto_CamaraParametersDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CameraDto.CamaraParametersDto>() {

    private val options = JsonReader.Options.of("resolutionCamera", "modeAnimalActif", "modeImageInverseeActif")

    private val resolutionCameraAdapter: JsonAdapter<CameraResolutionDto?> = moshi.adapter(CameraResolutionDto::class.java, emptySet(), "resolutionCamera")
    /**
     * Boolean::class.javaObjectType requests the boxed Boolean type, so the adapter can return
     * null for a JSON null instead of requiring true or false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "modeAnimalActif")

    /**
     * The capacity of 51 equals 20 + 1 + 29 + 1 characters.
     */
    override fun toString() = buildString(51) {
        append("GeneratedJsonAdapter")
        append("(")
        append("CameraDto.CamaraParametersDto")
        append(")")
    }

    override fun fromJson(reader: JsonReader): CameraDto.CamaraParametersDto {
        var resolutionCameraValue: CameraResolutionDto? = null
        var modeAnimalActifValue: Boolean? = null
        var modeImageInverseeActifValue: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Given {"modeAnimalActif":true}, the result has modeAnimalActif true, while
                // resolutionCamera and modeImageInverseeActif are null.
                0 -> resolutionCameraValue = resolutionCameraAdapter.fromJson(reader)
                1 -> modeAnimalActifValue = nullableBooleanAdapter.fromJson(reader)
                2 -> modeImageInverseeActifValue = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CameraDto.CamaraParametersDto(
            resolutionCamera = resolutionCameraValue,
            modeAnimalActif = modeAnimalActifValue,
            modeImageInverseeActif = modeImageInverseeActifValue
        )
    }

    override fun toJson(writer: JsonWriter, value: CameraDto.CamaraParametersDto?) {
        // Only the outer value must be non-null; null fields inside it are passed on to the
        // adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resolutionCamera")
        resolutionCameraAdapter.toJson(writer, value.resolutionCamera)
        writer.name("modeAnimalActif")
        nullableBooleanAdapter.toJson(writer, value.modeAnimalActif)
        writer.name("modeImageInverseeActif")
        nullableBooleanAdapter.toJson(writer, value.modeImageInverseeActif)
        writer.endObject()
    }
}
