/*
 * Reads and writes the JSON object that carries a list under the single key "telecommandeList",
 * mapping it to and from RemoteControlsResponseDto. The key table in options and the list adapter
 * are built once per instance from the Moshi passed in. fromJson walks the object key by key, and
 * toJson writes the one key back. The list is required: a JSON null or an absent key both throw
 * rather than yield an empty list.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteControlsResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteControlsResponseDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("telecommandeList")

    /**
     * Element conversion is delegated to whatever adapter Moshi supplies for RemoteControlDto.
     */
    private val telecommandeListAdapter: JsonAdapter<List<RemoteControlDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RemoteControlDto::class.java),
            emptySet(),
            "telecommandeList"
        )

    @Suppress("UNUSED_VALUE")
    override fun fromJson(reader: JsonReader): RemoteControlsResponseDto {
        var telecommandeList: List<RemoteControlDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key. Unknown keys
            // are skipped, name then value, so extra fields in the input are ignored. A repeated
            // key overwrites the earlier list.
            when (reader.selectName(options)) {
                0 -> telecommandeList = telecommandeListAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "telecommandeList",
                        "telecommandeList",
                        reader
                    )

                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // An absent key reaches here as null and raises missingProperty. For example, {} fails,
        // while {"telecommandeList": []} yields an empty list.
        return RemoteControlsResponseDto(
            telecommandeList = telecommandeList
                ?: throw missingProperty("telecommandeList", "telecommandeList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteControlsResponseDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("telecommandeList")
        telecommandeListAdapter.toJson(writer, value.telecommandeList)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length of the result: 21 for the prefix, 25 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RemoteControlsResponseDto").append(')')
    }
}
