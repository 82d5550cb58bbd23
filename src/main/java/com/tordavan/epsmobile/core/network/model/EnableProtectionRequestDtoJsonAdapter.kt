/*
 * Reads and writes EnableProtectionRequestDto as a JSON object with keys idSession, silentMode,
 * interventionService and systemMode. fromJson collects each recognised key into a nullable local
 * and skips unknown ones. It builds the DTO only after the object closes, so keys may come in any
 * order and a repeated key keeps its last value. Every field is required: a JSON null fails at its
 * key, and an absent key fails at construction. toJson writes the four keys in fixed order through
 * the same child adapters.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class EnableProtectionRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EnableProtectionRequestDto>() {
    /**
     * selectName returns each key's index in this list, and the when branches below depend on it;
     * reordering the list means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("idSession", "silentMode", "interventionService", "systemMode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "idSession")

    /**
     * One Boolean adapter serves both silentMode and interventionService.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "silentMode")

    private val systemModeAdapter: JsonAdapter<EnableProtectionRequestDto.Mode> =
        moshi.adapter<EnableProtectionRequestDto.Mode>(
            EnableProtectionRequestDto.Mode::class.java,
            emptySet(),
            "systemMode",
        )

    override fun fromJson(reader: JsonReader): EnableProtectionRequestDto {
        var idSession: String? = null
        var silentMode: Boolean? = null
        var interventionService: Boolean? = null
        var systemMode: EnableProtectionRequestDto.Mode? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised names and their whole values, nested ones included, are skipped
                    // rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    idSession =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession", reader)
                }

                1 -> {
                    // A JSON null here throws at once, before any later keys are read.
                    silentMode =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull("silentMode", "silentMode", reader)
                }

                2 -> {
                    interventionService =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "interventionService",
                            "interventionService",
                            reader,
                        )
                }

                3 -> {
                    // Conversion between the JSON value and a Mode constant is left to
                    // systemModeAdapter; a null result is rejected here.
                    systemMode =
                        systemModeAdapter.fromJson(reader)
                            ?: throw unexpectedNull("systemMode", "systemMode", reader)
                }
            }
        }
        reader.endObject()
        // No parameter has a default, so the primary constructor is called directly. Example:
        // {"idSession":"s","silentMode":true,"interventionService":false,"systemMode":"TOTAL"}
        // succeeds, while dropping silentMode throws missingProperty for it.
        return EnableProtectionRequestDto(
            idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
            silentMode = silentMode ?: throw missingProperty("silentMode", "silentMode", reader),
            interventionService =
                interventionService
                    ?: throw missingProperty("interventionService", "interventionService", reader),
            systemMode = systemMode ?: throw missingProperty("systemMode", "systemMode", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: EnableProtectionRequestDto?,
    ) {
        // Writing a null DTO throws; callers must wrap this adapter with nullSafe to emit JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value_.idSession)
        writer.name("silentMode")
        booleanAdapter.toJson(writer, value_.silentMode)
        writer.name("interventionService")
        booleanAdapter.toJson(writer, value_.interventionService)
        writer.name("systemMode")
        systemModeAdapter.toJson(writer, value_.systemMode)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(").append("EnableProtectionRequestDto").append(')') }
}
