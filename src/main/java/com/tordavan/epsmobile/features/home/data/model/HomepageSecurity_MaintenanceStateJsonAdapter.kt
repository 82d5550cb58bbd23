/*
 * Converts the maintenance state of HomepageSecurity to and from JSON with Moshi, using the keys
 * dateEnd and state. fromJson reads one object in a single pass and matches each name against a
 * fixed options table. It hands each matched value to a delegate adapter for that field and drops
 * unknown keys. toJson writes dateEnd and then state through the same delegates.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomepageSecurity_MaintenanceStateJsonAdapter(moshi: Moshi) : JsonAdapter<HomepageSecurity.MaintenanceState>() {
    /**
     * The position of each name here is what selectName returns, so 0 must stay dateEnd and 1 must
     * stay state to match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateEnd", "state")

    /**
     * javaObjectType selects the boxed Long adapter, so a JSON null reads as a Kotlin null instead
     * of failing as a primitive long would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "dateEnd")

    private val nullableStateAdapter: JsonAdapter<HomepageSecurity.MaintenanceState.State?> =
        moshi.adapter(HomepageSecurity.MaintenanceState.State::class.java, emptySet(), "state")

    override fun toString(): String = "GeneratedJsonAdapter(HomepageSecurity.MaintenanceState)"

    override fun fromJson(reader: JsonReader): HomepageSecurity.MaintenanceState {
        var dateEnd: Long? = null

        var state: HomepageSecurity.MaintenanceState.State? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options, and skipName then skipValue discard
            // that key and its whole value, including nested objects.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> dateEnd = nullableLongAdapter.fromJson(reader)
                1 -> state = nullableStateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No field is required here: a payload such as {"state":…} with no dateEnd still builds a
        // MaintenanceState with dateEnd = null.
        return HomepageSecurity.MaintenanceState(
            dateEnd = dateEnd,
            state = state,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: HomepageSecurity.MaintenanceState?) {
        // Only the top-level value must be non-null, and callers that need null accepted wrap this
        // adapter with nullSafe().
        if (`value`
            == null
        ) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateEnd")
        nullableLongAdapter.toJson(writer, `value`.dateEnd)
        writer.name("state")
        nullableStateAdapter.toJson(writer, `value`.state)
        writer.endObject()
    }
}
