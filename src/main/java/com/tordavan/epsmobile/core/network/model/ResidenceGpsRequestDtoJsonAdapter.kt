/*
 * Converts ResidenceGpsRequestDto to and from a JSON object with the keys idSession, gpsX and
 * gpsY. idSession must be present and non-null on read, while the two coordinates are optional and
 * may be JSON null or absent. One boxed Double adapter serves both coordinates, so any change to
 * its number handling affects gpsX and gpsY together.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ResidenceGpsRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResidenceGpsRequestDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("idSession", "gpsX", "gpsY")

    private val idSessionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "idSession")

    /**
     * Requested with the boxed Double class so that JSON null reads back as a Kotlin null instead
     * of failing. It is reused for gpsY.
     */
    private val gpsXAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "gpsX")

    @Suppress("UNUSED_VALUE")
    override fun fromJson(reader: JsonReader): ResidenceGpsRequestDto {
        var idSession: String? = null
        var gpsX: Double? = null
        var gpsY: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys fall through to -1 and are skipped. A key given twice keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> idSession = idSessionAdapter.fromJson(reader)
                    ?: throw unexpectedNull("idSession", "idSession", reader)

                1 -> gpsX = gpsXAdapter.fromJson(reader)
                2 -> gpsY = gpsXAdapter.fromJson(reader)
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // Coordinates stay null when their keys never appeared. For example, {"idSession":"s"}
        // gives gpsX = null and gpsY = null.
        return ResidenceGpsRequestDto(
            idSession = idSession
                ?: throw missingProperty("idSession", "idSession", reader),
            gpsX = gpsX,
            gpsY = gpsY
        )
    }

    /**
     * Every key is written in a fixed order. For a null coordinate the adapter writes a JSON null,
     * and whether the name then appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ResidenceGpsRequestDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("idSession")
        idSessionAdapter.toJson(writer, value.idSession)
        writer.name("gpsX")
        gpsXAdapter.toJson(writer, value.gpsX)
        writer.name("gpsY")
        gpsXAdapter.toJson(writer, value.gpsY)
        writer.endObject()
    }

    /**
     * 44 = 21 prefix characters + 22 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ResidenceGpsRequestDto").append(')')
    }
}
