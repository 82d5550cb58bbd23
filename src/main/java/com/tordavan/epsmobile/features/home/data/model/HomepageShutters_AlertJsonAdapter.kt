/*
 * Converts HomepageShutters.Alert to and from JSON with Moshi, where zone is required and nbPhotos
 * and nbVideos are optional. fromJson collects the three keys in any order and skips all others,
 * then checks for zone before it builds the Alert. toJson writes zone, nbPhotos and nbVideos in
 * that order.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class HomepageShutters_AlertJsonAdapter(moshi: Moshi) : JsonAdapter<HomepageShutters.Alert>() {
    private val options: JsonReader.Options = JsonReader.Options.of("zone", "nbPhotos", "nbVideos")

    /**
     * This adapter is typed non-null, but it can still return null for a JSON null, and fromJson
     * turns that case into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zone")

    /**
     * One Integer adapter serves both counts because nbPhotos and nbVideos share the same type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "nbPhotos")

    override fun toString(): String = "GeneratedJsonAdapter(HomepageShutters.Alert)"

    override fun fromJson(reader: JsonReader): HomepageShutters.Alert {
        var zone: String? = null
        var nbPhotos: Int? = null
        var nbVideos: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Two failures are kept apart: an explicit "zone": null throws unexpectedNull at
                // once, while an object with no zone key throws missingProperty after the loop.
                0 -> zone = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("zone", "zone", reader)
                1 -> nbPhotos = nullableIntAdapter.fromJson(reader)
                2 -> nbVideos = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"nbPhotos":2} reaches this point with zone still null and fails, while
        // {"zone":"Z1"} yields Alert(zone="Z1", nbPhotos=null, nbVideos=null).
        return HomepageShutters.Alert(
            zone = zone ?: throw JsonUtil.missingProperty("zone", "zone", reader),
            nbPhotos = nbPhotos,
            nbVideos = nbVideos,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: HomepageShutters.Alert?) {
        // A null Alert cannot be written here unless callers wrap the adapter with nullSafe().
        if (`value`
            == null
        ) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zone")
        stringAdapter.toJson(writer, `value`.zone)
        writer.name("nbPhotos")
        nullableIntAdapter.toJson(writer, `value`.nbPhotos)
        writer.name("nbVideos")
        nullableIntAdapter.toJson(writer, `value`.nbVideos)
        writer.endObject()
    }
}
