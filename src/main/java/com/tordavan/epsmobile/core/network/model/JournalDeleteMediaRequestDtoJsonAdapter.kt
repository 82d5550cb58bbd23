/*
 * Serializes JournalDeleteMediaRequestDto as a JSON object with keys idSession, idDossier, idMedia
 * and mediaType, and parses it back. fromJson stores each matched key in a nullable local and
 * skips unknown keys with their values. It constructs the DTO after the closing brace, so key
 * order does not matter and a later duplicate overwrites an earlier one. All four fields are
 * required and non-null, and the three ids share one String adapter.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class JournalDeleteMediaRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JournalDeleteMediaRequestDto>() {
    /**
     * The when branches depend on these positions: idSession 0, idDossier 1, idMedia 2, mediaType
     * 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("idSession", "idDossier", "idMedia", "mediaType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "idSession")

    /**
     * Converts mediaType between its JSON value and a MediaType constant.
     */
    private val mediaTypeAdapter: JsonAdapter<JournalDeleteMediaRequestDto.MediaType> =
        moshi.adapter<JournalDeleteMediaRequestDto.MediaType>(
            JournalDeleteMediaRequestDto.MediaType::class.java,
            emptySet(),
            "mediaType",
        )

    override fun fromJson(reader: JsonReader): JournalDeleteMediaRequestDto {
        var idSession: String? = null
        var idDossier: String? = null
        var idMedia: String? = null
        var mediaType: JournalDeleteMediaRequestDto.MediaType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null for a present key fails immediately with unexpectedNull, naming the
                    // property.
                    idSession =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession", reader)
                }

                1 -> {
                    idDossier =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("idDossier", "idDossier", reader)
                }

                2 -> {
                    idMedia =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("idMedia", "idMedia", reader)
                }

                3 -> {
                    mediaType =
                        mediaTypeAdapter.fromJson(reader)
                            ?: throw unexpectedNull("mediaType", "mediaType", reader)
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here. For example,
        // {"idSession":"s","idDossier":"d","idMedia":"m"} throws missingProperty for mediaType.
        return JournalDeleteMediaRequestDto(
            idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
            idDossier = idDossier ?: throw missingProperty("idDossier", "idDossier", reader),
            idMedia = idMedia ?: throw missingProperty("idMedia", "idMedia", reader),
            mediaType = mediaType ?: throw missingProperty("mediaType", "mediaType", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: JournalDeleteMediaRequestDto?,
    ) {
        // A null DTO throws; wrap with nullSafe to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        stringAdapter.toJson(writer, value_.idSession)
        writer.name("idDossier")
        stringAdapter.toJson(writer, value_.idDossier)
        writer.name("idMedia")
        stringAdapter.toJson(writer, value_.idMedia)
        writer.name("mediaType")
        mediaTypeAdapter.toJson(writer, value_.mediaType)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(")
                .append("JournalDeleteMediaRequestDto")
                .append(')')
        }
}
