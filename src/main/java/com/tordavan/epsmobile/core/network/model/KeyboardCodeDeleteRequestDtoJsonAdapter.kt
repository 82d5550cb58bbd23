/*
 * Converts KeyboardCodeDeleteRequestDto to and from JSON objects with Moshi. Both fields are
 * non-null. fromJson rejects an explicit JSON null for either one as it is read, and after
 * endObject it throws missingProperty for whichever of the two never appeared; other keys are
 * skipped. toJson writes idSession and then numero, each through the sub-adapter created at
 * construction from the given Moshi instance.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class KeyboardCodeDeleteRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KeyboardCodeDeleteRequestDto>() {
    /**
     * selectName returns 0 for idSession and 1 for numero, matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "idSession",
            "numero",
        )

    private val idSessionAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "idSession",
        )

    private val numeroAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.java,
            emptySet(),
            "numero",
        )

    override fun fromJson(reader: JsonReader): KeyboardCodeDeleteRequestDto {
        var idSession: String? = null
        // Kept as Int? so that a numero that never appeared can be told apart from a real 0.
        var numero: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idSession =
                        idSessionAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("idSession", "idSession", reader)
                }

                1 -> {
                    numero =
                        numeroAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("numero", "numero", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"idSession":"s","numero":3} yields idSession "s" and numero 3; {"numero":3}
        // alone throws missingProperty for idSession.
        return KeyboardCodeDeleteRequestDto(
            idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
            numero = numero ?: throw JsonUtil.missingProperty("numero", "numero", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: KeyboardCodeDeleteRequestDto?,
    ) {
        // A null argument throws NullPointerException before anything is written, leaving the
        // writer untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        idSessionAdapter.toJson(writer, value_.idSession)
        writer.name("numero")
        numeroAdapter.toJson(writer, value_.numero)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeyboardCodeDeleteRequestDto)"
}
