/*
 * Reads and writes InOutDeletionRequestDto as a JSON object with a required "idSession" string and
 * a required "idNotifications" array. fromJson matches names against options, routes each value to
 * its delegate adapter and skips unknown keys, then builds the DTO once both fields were seen;
 * toJson writes the two keys in that order.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.delete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class InOutDeletionRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InOutDeletionRequestDto>() {

    val options: JsonReader.Options = JsonReader.Options.of("idSession", "idNotifications")

    val idSessionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "idSession")

    /**
     * The parameterized List type makes Moshi supply a collection adapter whose elements go
     * through the adapter it resolves for SignoNotificationDeletionDto.
     */
    val idNotificationsAdapter: JsonAdapter<List<SignoNotificationDeletionDto>> =
        moshi.adapter<List<SignoNotificationDeletionDto>>(
            Types.newParameterizedType(
                List::class.java,
                SignoNotificationDeletionDto::class.java
            ),
            emptySet(),
            "idNotifications"
        )

    override fun fromJson(reader: JsonReader): InOutDeletionRequestDto {

        var idSession: String? = null
        var idNotifications: List<SignoNotificationDeletionDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> idSession =
                    idSessionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("idSession", "idSession", reader)

                // A JSON null for the array throws, while an empty array passes and yields an
                // empty list.
                1 -> idNotifications =
                    idNotificationsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("idNotifications", "idNotifications", reader)

                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A missing idSession is reported first, even when idNotifications is missing too.
        return InOutDeletionRequestDto(
            idSession = idSession ?: throw Util.missingProperty("idSession", "idSession", reader),
            idNotifications = idNotifications
                ?: throw Util.missingProperty("idNotifications", "idNotifications", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InOutDeletionRequestDto?) {

        // Null input throws instead of writing JSON null, so callers wanting null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("idSession")
        idSessionAdapter.toJson(writer, value.idSession)

        writer.name("idNotifications")
        idNotificationsAdapter.toJson(writer, value.idNotifications)

        writer.endObject()
    }

    override fun toString() = buildString(45) {
        append("GeneratedJsonAdapter(InOutDeletionRequestDto)")
    }
}
