/*
 * Reads and writes the alert nested inside the home page security block, using the same
 * key-matching loop as the outer adapter but with three required fields. id, zone and date cannot
 * be null: an explicit JSON null throws at once through unexpectedNull, and a key that never
 * appears throws through missingProperty once the object has been read. The other five fields stay
 * null when they are absent or null. One nullable Int adapter serves both media counts, and one
 * Long adapter serves both id and date.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class HomepageSecurity_AlertJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomepageSecurity.Alert>() {
    /**
     * The position of each name is the branch number handled in fromJson, so this order and the
     * when branches must change together.
     */
    private val options: Options = Options.of(
        "id", "zone", "date", "typeTimeLineItem", "label",
        "nbPhotos", "nbVideos", "status",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zone")

    private val nullableJournalItemTypeAdapter: JsonAdapter<com.tordavan.epsmobile.models.signo.JournalItemType?> = moshi.adapter(
        com.tordavan.epsmobile.models.signo.JournalItemType::class.java,
        emptySet(),
        "typeTimeLineItem",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Int::class.javaObjectType asks for a boxed Integer, so a JSON null comes back as Kotlin null
     * instead of failing the way a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "nbPhotos")

    private val nullableAlertStatusAdapter: JsonAdapter<com.tordavan.epsmobile.models.home.AlertStatus?> = moshi.adapter(
        com.tordavan.epsmobile.models.home.AlertStatus::class.java,
        emptySet(),
        "status",
    )

    override fun toString(): String = "GeneratedJsonAdapter(HomepageSecurity.Alert)"

    override fun fromJson(reader: JsonReader): HomepageSecurity.Alert {
        // Every local starts as null, which lets the final check tell a key that never arrived
        // from one that was read.
        var id: Long? = null
        var zone: String? = null
        var date: Long? = null
        var typeTimeLineItem: com.tordavan.epsmobile.models.signo.JournalItemType? = null
        var label: String? = null
        var nbPhotos: Int? = null
        var nbVideos: Int? = null
        var status: com.tordavan.epsmobile.models.home.AlertStatus? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"id": null} fails here straight away with id named in the error,
                // while an object with no id key at all only fails at the missingProperty check
                // below.
                0 -> id = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "id", "id", reader,
                )

                1 -> zone = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "zone", "zone", reader,
                )

                2 -> date = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "date", "date", reader,
                )

                3 -> typeTimeLineItem = nullableJournalItemTypeAdapter.fromJson(reader)
                4 -> label = nullableStringAdapter.fromJson(reader)
                5 -> nbPhotos = nullableIntAdapter.fromJson(reader)
                // nbVideos uses the same boxed Int adapter as nbPhotos.
                6 -> nbVideos = nullableIntAdapter.fromJson(reader)
                7 -> status = nullableAlertStatusAdapter.fromJson(reader)

                -1 -> {
                    // The unknown key and its whole value, including any nested object, are
                    // consumed so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The required fields are checked only after endObject, so a missing id, zone or date is
        // reported after the whole alert object has been read.
        return HomepageSecurity.Alert(
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            zone = zone ?: throw JsonUtil.missingProperty("zone", "zone", reader),
            date = date ?: throw JsonUtil.missingProperty("date", "date", reader),
            typeTimeLineItem =typeTimeLineItem,
            label = label,
            nbPhotos = nbPhotos,
            nbVideos = nbVideos,
            status = status,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HomepageSecurity.Alert?,
    ) {
        // A null alert is refused here; writing a null alert needs the nullSafe() wrapper, as in
        // the outer adapter.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("zone")
        stringAdapter.toJson(writer, value_.zone)
        writer.name("date")
        longAdapter.toJson(writer, value_.date)
        writer.name("typeTimeLineItem")
        nullableJournalItemTypeAdapter.toJson(writer, value_.typeTimeLineItem)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("nbPhotos")
        nullableIntAdapter.toJson(writer, value_.nbPhotos)
        writer.name("nbVideos")
        nullableIntAdapter.toJson(writer, value_.nbVideos)
        writer.name("status")
        nullableAlertStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
