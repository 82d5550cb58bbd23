/*
 * Reads and writes JournalItemMediaDto JSON objects with Moshi. fromJson loops over the keys and
 * dispatches by options index to one of three sub-adapters: a non-null String adapter shared by
 * id, place and url, a Long adapter for date, and a nullable String adapter for vignette. The four
 * non-null fields are checked twice: once when a value is read as JSON null, and again after
 * endObject for keys that never appeared. vignette may be absent or null, and toJson emits all
 * five keys in declaration order.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class JournalItemMediaDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JournalItemMediaDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "date",
            "place",
            "url",
            "vignette",
        )

    /**
     * Shared by id, place and url, which are all non-null strings.
     */
    private val idAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id",
        )

    private val dateAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.java,
            emptySet(),
            "date",
        )

    private val vignetteAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "vignette",
        )

    override fun fromJson(reader: JsonReader): JournalItemMediaDto {
        var id: String? = null
        var date: Long? = null
        var place: String? = null
        var url: String? = null
        var vignette: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id =
                        idAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    // date is held as a Long? local, so a date that is never read stays null and
                    // is reported by missingProperty below.
                    date =
                        dateAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("date", "date", reader)
                }

                2 -> {
                    place =
                        idAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("place", "place", reader)
                }

                3 -> {
                    url =
                        idAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("url", "url", reader)
                }

                4 -> {
                    // vignette accepts a JSON null as it is, with no unexpectedNull check.
                    vignette = vignetteAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with id, date and url but no place reaches this point with place
        // still null, so missingProperty is thrown for place; an absent vignette simply becomes
        // null.
        return JournalItemMediaDto(
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            date = date ?: throw JsonUtil.missingProperty("date", "date", reader),
            place = place ?: throw JsonUtil.missingProperty("place", "place", reader),
            url = url ?: throw JsonUtil.missingProperty("url", "url", reader),
            vignette = vignette,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: JournalItemMediaDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("place")
        idAdapter.toJson(writer, value_.place)
        writer.name("url")
        idAdapter.toJson(writer, value_.url)
        writer.name("vignette")
        vignetteAdapter.toJson(writer, value_.vignette)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JournalItemMediaDto)"
}
