/*
 * Converts HomepageFire.Alert to and from JSON with Moshi. fromJson collects each recognised key
 * into a nullable local and builds the Alert after the object ends. As a result, id, zone, date
 * and label are checked twice: an explicit JSON null fails as soon as it is read, and a key that
 * never appears fails at construction. Two properties share the Long adapter, two share the String
 * adapter and three share the Int? adapter. toJson writes all eight keys in declaration order.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.signo.JournalItemType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class HomepageFire_AlertJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomepageFire.Alert>() {
    /**
     * These positions must match the when branches in fromJson, where 0 is id and 7 is carbonRate.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "zone",
            "date",
            "nbPhotos",
            "nbVideos",
            "label",
            "typeTimeLineItem",
            "carbonRate",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "zone")

    /**
     * javaObjectType asks for the boxed Integer so the adapter can return null, whereas
     * Int::class.java would give the primitive int type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "nbPhotos")

    private val nullableJournalItemTypeAdapter: JsonAdapter<JournalItemType?> =
        moshi.adapter(JournalItemType::class.java, emptySet(), "typeTimeLineItem")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("HomepageFire.Alert").append(')')
    }

    override fun fromJson(reader: JsonReader): HomepageFire.Alert {
        // Required values start as null locals so that their absence can be detected after the
        // loop.
        var id: Long? = null
        var zone: String? = null
        var date: Long? = null
        var nbPhotos: Int? = null
        var nbVideos: Int? = null
        var label: String? = null
        var typeTimeLineItem: JournalItemType? = null
        var carbonRate: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"id": null} throws from unexpectedNull here, while an object with
                // no id key reaches missingProperty below.
                0 ->
                    id =
                        longAdapter.fromJson(reader)
                            ?: throw unexpectedNull("id", "id", reader)

                1 ->
                    zone =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("zone", "zone", reader)

                2 ->
                    date =
                        longAdapter.fromJson(reader)
                            ?: throw unexpectedNull("date", "date", reader)

                // The optional counts accept both a missing key and a JSON null, and either one
                // leaves the field null.
                3 ->
                    nbPhotos = nullableIntAdapter.fromJson(reader)

                4 ->
                    nbVideos = nullableIntAdapter.fromJson(reader)

                5 ->
                    label =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("label", "label", reader)

                6 ->
                    typeTimeLineItem = nullableJournalItemTypeAdapter.fromJson(reader)

                7 ->
                    carbonRate = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomepageFire.Alert(
            id = id ?: throw missingProperty("id", "id", reader),
            zone = zone ?: throw missingProperty("zone", "zone", reader),
            date = date ?: throw missingProperty("date", "date", reader),
            nbPhotos = nbPhotos,
            nbVideos = nbVideos,
            label = label ?: throw missingProperty("label", "label", reader),
            typeTimeLineItem = typeTimeLineItem,
            carbonRate = carbonRate,
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomepageFire.Alert?) {
        // Null must be handled by wrapping the adapter with nullSafe(), not here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("zone")
        stringAdapter.toJson(writer, value_.zone)
        writer.name("date")
        longAdapter.toJson(writer, value_.date)
        writer.name("nbPhotos")
        nullableIntAdapter.toJson(writer, value_.nbPhotos)
        writer.name("nbVideos")
        nullableIntAdapter.toJson(writer, value_.nbVideos)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("typeTimeLineItem")
        nullableJournalItemTypeAdapter.toJson(writer, value_.typeTimeLineItem)
        writer.name("carbonRate")
        nullableIntAdapter.toJson(writer, value_.carbonRate)
        writer.endObject()
    }
}
