/*
 * Converts FormatCameraFirmwareRequestDto to and from a JSON object with keys idSession, idCamera
 * and activation. The two ids are required and may not be null; activation is optional, and an int
 * mask records whether it was read. If activation is present, fromJson calls the ordinary
 * constructor. If it is absent, a cached reflective constructor receives the mask so the DTO's
 * default of true applies. toJson always writes all three keys.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FormatCameraFirmwareRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FormatCameraFirmwareRequestDto>() {
    /**
     * Indexes 0, 1 and 2 follow this order; unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera", "activation")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "idSession")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "activation")

    /**
     * Found by reflection on the first read without activation and reused afterwards; volatile so
     * other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<FormatCameraFirmwareRequestDto>? = null

    override fun fromJson(reader: JsonReader): FormatCameraFirmwareRequestDto {
        var idSession: String? = null
        var idCamera: String? = null
        // Placeholder only: when activation is absent, the defaults constructor ignores this false
        // and uses true.
        var activation: Boolean = false
        // Each set bit tells the defaults constructor to use that parameter's default; bit 2
        // (value 4) belongs to activation.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    idSession =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession", reader)
                }

                1 -> {
                    idCamera =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("idCamera", "idCamera", reader)
                }

                2 -> {
                    // Unlike a missing key, a JSON null for activation throws instead of falling
                    // back to true.
                    activation = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("activation", "activation", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // -5 means only bit 2 was cleared, that is, activation was read. Example:
        // {"idSession":"s","idCamera":"c"} keeps the mask at -1, so the else branch builds the DTO
        // with activation true.
        return if (mask0 == 0xFFFFFFFB.toInt()) {
            FormatCameraFirmwareRequestDto(
                idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
                idCamera = idCamera ?: throw missingProperty("idCamera", "idCamera", reader),
                activation = activation,
            )
        } else {
            // The trailing Int and marker parameters select Kotlin's synthetic constructor for
            // default arguments; the marker argument itself is passed as null.
            val localConstructor: Constructor<FormatCameraFirmwareRequestDto> =
                constructorRef
                    ?: FormatCameraFirmwareRequestDto::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            localConstructor.newInstance(
                idSession ?: throw missingProperty("idSession", "idSession", reader),
                idCamera ?: throw missingProperty("idCamera", "idCamera", reader),
                activation,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FormatCameraFirmwareRequestDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value_.idSession)
        writer.name("idCamera")
        stringAdapter.toJson(writer, value_.idCamera)
        // activation is written even when it equals its default, so the output always has three
        // keys.
        writer.name("activation")
        booleanAdapter.toJson(writer, value_.activation)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(").append("FormatCameraFirmwareRequestDto").append(')') }
}
