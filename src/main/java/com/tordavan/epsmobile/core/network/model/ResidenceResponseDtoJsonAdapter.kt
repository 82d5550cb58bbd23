/*
 * Maps the JSON object with the keys nbPhotos, lastDateUploadPhoto and lastDateGps onto
 * ResidenceResponseDto and back. nbPhotos uses the primitive long adapter and is mandatory. The
 * two date fields share a single boxed Long adapter and accept null or absence. Reading loops over
 * the object's keys and fills locals that are checked only after endObject, so key order in the
 * input does not matter.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ResidenceResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResidenceResponseDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("nbPhotos", "lastDateUploadPhoto", "lastDateGps")

    /**
     * The primitive class is requested because nbPhotos is a non-null Long. The !! holds because
     * Long always has a primitive counterpart.
     */
    private val nbPhotosAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "nbPhotos")

    /**
     * Shared by both date fields even though it is labelled with the first key. Because the boxed
     * type is requested, it yields null for a JSON null.
     */
    private val lastDateGpsAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "lastDateUploadPhoto")

    @Suppress("UNUSED_VALUE")
    override fun fromJson(reader: JsonReader): ResidenceResponseDto {
        var nbPhotos: Long? = null
        var lastDateUploadPhoto: Long? = null
        var lastDateGps: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nbPhotos = nbPhotosAdapter.fromJson(reader)
                    ?: throw unexpectedNull("nbPhotos", "nbPhotos", reader)

                1 -> lastDateUploadPhoto = lastDateGpsAdapter.fromJson(reader)
                2 -> lastDateGps = lastDateGpsAdapter.fromJson(reader)
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // Only nbPhotos can fail here. For example, {"lastDateGps": 5} throws missingProperty,
        // while {"nbPhotos": 3} succeeds with both dates null.
        return ResidenceResponseDto(
            nbPhotos = nbPhotos
                ?: throw missingProperty("nbPhotos", "nbPhotos", reader),
            lastDateUploadPhoto = lastDateUploadPhoto,
            lastDateGps = lastDateGps
        )
    }

    override fun toJson(writer: JsonWriter, value: ResidenceResponseDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("nbPhotos")
        nbPhotosAdapter.toJson(writer, value.nbPhotos)
        writer.name("lastDateUploadPhoto")
        lastDateGpsAdapter.toJson(writer, value.lastDateUploadPhoto)
        writer.name("lastDateGps")
        lastDateGpsAdapter.toJson(writer, value.lastDateGps)
        writer.endObject()
    }

    /**
     * 42 = 21 prefix characters + 20 for the class name + 1 parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ResidenceResponseDto").append(')')
    }
}
