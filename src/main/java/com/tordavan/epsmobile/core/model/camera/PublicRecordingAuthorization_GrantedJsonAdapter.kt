/*
 * Converts PublicRecordingAuthorization.Granted to and from a JSON object with one required
 * authorizationDate number. The reader matches keys by index through the Options table and passes
 * the number to a primitive Long adapter that Moshi supplies when the adapter is built.
 */
package com.tordavan.epsmobile.core.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

internal class PublicRecordingAuthorization_GrantedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PublicRecordingAuthorization.Granted>() {
    private val options: JsonReader.Options = JsonReader.Options.of("authorizationDate")

    private val authorizationDateAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "authorizationDate")

    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("PublicRecordingAuthorization.Granted").append(')')
        }

    override fun fromJson(reader: JsonReader): PublicRecordingAuthorization.Granted {
        var authorizationDate: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for authorizationDate and -1 for any other key; unknown keys
            // have their name and value skipped, so {"authorizationDate":5,"x":1} still reads as
            // Granted(5).
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    authorizationDate = authorizationDateAdapter.fromJson(reader)
                    // This rejects an explicit JSON null; an absent key is caught only after the
                    // loop, by the missingProperty throw.
                    if (authorizationDate == null) {
                        throw JsonUtil.unexpectedNull("authorizationDate", "authorizationDate",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        return PublicRecordingAuthorization.Granted(
            authorizationDate = authorizationDate ?: throw JsonUtil.missingProperty("authorizationDate",
                "authorizationDate", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers must wrap the adapter with
     * nullSafe to allow it.
     */
    override fun toJson(writer: JsonWriter, value: PublicRecordingAuthorization.Granted?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorizationDate")
        authorizationDateAdapter.toJson(writer, value.authorizationDate)
        writer.endObject()
    }
}
