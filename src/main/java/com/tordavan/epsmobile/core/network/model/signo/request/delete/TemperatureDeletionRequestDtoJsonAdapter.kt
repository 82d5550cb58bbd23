/*
 * Reads and writes TemperatureDeletionRequestDto as a JSON object with a required "idSession"
 * string and a required "idTemperatureRules" string array. fromJson scans keys in any order,
 * delegates each value to its adapter and skips anything else. It fails if either key is missing
 * or null, and toJson writes idSession and then the array.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.delete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class TemperatureDeletionRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemperatureDeletionRequestDto>() {

    val options: JsonReader.Options = JsonReader.Options.of("idSession", "idTemperatureRules")

    val idSessionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "idSession")

    /**
     * Types.newParameterizedType builds List<String> at runtime so Moshi can pick a collection
     * adapter with String elements.
     */
    val idTemperatureRulesAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "idTemperatureRules"
        )

    override fun fromJson(reader: JsonReader): TemperatureDeletionRequestDto {

        var idSession: String? = null
        var idTemperatureRules: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> idSession =
                    idSessionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("idSession", "idSession", reader)

                // A null array throws here, while an empty array is accepted as an empty list.
                1 -> idTemperatureRules =
                    idTemperatureRulesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "idTemperatureRules",
                            "idTemperatureRules",
                            reader
                        )

                -1 -> {
                    // Unknown keys, including ones holding nested objects or arrays, are skipped
                    // whole by skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached only after endObject, so a body like {"idSession":"s"} fails here naming
        // idTemperatureRules.
        return TemperatureDeletionRequestDto(
            idSession = idSession
                ?: throw Util.missingProperty("idSession", "idSession", reader),
            idTemperatureRules = idTemperatureRules
                ?: throw Util.missingProperty(
                    "idTemperatureRules",
                    "idTemperatureRules",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: TemperatureDeletionRequestDto?) {

        if (value == null) {
            // Throws on null, so nullable uses need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("idSession")
        idSessionAdapter.toJson(writer, value.idSession)

        writer.name("idTemperatureRules")
        idTemperatureRulesAdapter.toJson(writer, value.idTemperatureRules)

        writer.endObject()
    }

    /**
     * Only affects the adapter's debug text, not serialization.
     */
    override fun toString() = buildString(51) {
        append("GeneratedJsonAdapter(TemperatureDeletionRequestDto)")
    }
}
