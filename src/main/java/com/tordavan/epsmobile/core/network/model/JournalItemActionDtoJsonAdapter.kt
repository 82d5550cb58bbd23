/*
 * Converts JSON objects to and from JournalItemActionDto with Moshi. fromJson reads the object's
 * keys once, matches each against options by index, and hands its value to one of three
 * sub-adapters built from the given Moshi instance at construction; keys it does not know are
 * skipped. Values gather in nullable locals, and the required action and typeCommunication are
 * checked only after endObject, so a missing key and an explicit null fail at different points.
 * toJson writes the four keys in a fixed order with the same sub-adapters.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class JournalItemActionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JournalItemActionDto>() {
    /**
     * Positions here are the selectName results in fromJson: action is 0 and typeCommunication is
     * 3. Reordering these strings means renumbering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "action",
            "numero",
            "resultat",
            "typeCommunication",
        )

    private val actionAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "action",
        )

    /**
     * Serves both numero and resultat, since both are nullable strings.
     */
    private val numeroAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "numero",
        )

    private val typeCommunicationAdapter: JsonAdapter<JournalItemActionDto.ActionType> =
        moshi.adapter<JournalItemActionDto.ActionType>(
            JournalItemActionDto.ActionType::class.java,
            emptySet(),
            "typeCommunication",
        )

    override fun fromJson(reader: JsonReader): JournalItemActionDto {
        var action: String? = null
        var numero: String? = null
        var resultat: String? = null
        var typeCommunication: JournalItemActionDto.ActionType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for action fails here through unexpectedNull; if the
                    // key appears twice, the last value wins.
                    action =
                        actionAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("action", "action", reader)
                }

                1 -> {
                    numero = numeroAdapter.fromJson(reader)
                }

                2 -> {
                    resultat = numeroAdapter.fromJson(reader)
                }

                3 -> {
                    typeCommunication =
                        typeCommunicationAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "typeCommunication",
                                "typeCommunication",
                                reader,
                            )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName must run before
                    // skipValue discards the value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"action":"x"} alone reaches this point with numero and resultat null, which is
        // allowed, but typeCommunication is still null, so missingProperty is thrown for it.
        return JournalItemActionDto(
            action = action ?: throw JsonUtil.missingProperty("action", "action", reader),
            numero = numero,
            resultat = resultat,
            typeCommunication =
                typeCommunication
                    ?: throw JsonUtil.missingProperty("typeCommunication", "typeCommunication", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: JournalItemActionDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("numero")
        numeroAdapter.toJson(writer, value_.numero)
        writer.name("resultat")
        numeroAdapter.toJson(writer, value_.resultat)
        writer.name("typeCommunication")
        typeCommunicationAdapter.toJson(writer, value_.typeCommunication)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JournalItemActionDto)"
}
