/*
 * Reads and writes SignoNotificationDeletionDto as a JSON object with required "idEntry" and
 * "idExit" strings. Both values pass through one shared String adapter. fromJson gathers them in
 * any key order, skipping unknown keys, and toJson writes idEntry then idExit.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.delete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class SignoNotificationDeletionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignoNotificationDeletionDto>() {

    val options: JsonReader.Options =
        JsonReader.Options.of("idEntry", "idExit")

    /**
     * One adapter serves both keys because they share the same type and carry no qualifier
     * annotations.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "idEntry")

    override fun fromJson(reader: JsonReader): SignoNotificationDeletionDto {
        var idEntry: String? = null
        var idExit: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idEntry =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("idEntry", "idEntry", reader)

                // A null idExit throws at once, and a duplicated key keeps its last value.
                1 -> idExit =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("idExit", "idExit", reader)

                -1 -> {
                    // Skipping the name and then the value leaves the reader positioned at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"idEntry":"a"} this throws missingProperty for idExit, after endObject has already
        // run.
        return SignoNotificationDeletionDto(
            idEntry = idEntry ?: throw Util.missingProperty("idEntry", "idEntry", reader),
            idExit = idExit ?: throw Util.missingProperty("idExit", "idExit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SignoNotificationDeletionDto?) {
        // Throws on null; wrap with nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("idEntry")
        stringAdapter.toJson(writer, value.idEntry)

        writer.name("idExit")
        stringAdapter.toJson(writer, value.idExit)
        writer.endObject()
    }

    override fun toString() = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("SignoNotificationDeletionDto")
        append(')')
    }
}
