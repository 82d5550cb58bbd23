/*
 * Converts KeyboardCodePollingResponseDto to and from a JSON object whose single key
 * etatDemandeTelemaintenance holds the Status enum. fromJson keeps the last status value it reads
 * and skips any other key. The result's status is null when the key is absent or null. toJson
 * writes that one key back.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KeyboardCodePollingResponseDtoJsonAdapter(
        moshi: Moshi,
        ) : JsonAdapter<KeyboardCodePollingResponseDto>() {
        private val options: JsonReader.Options =
            JsonReader.Options.of("etatDemandeTelemaintenance")

        private val statusAdapter: JsonAdapter<KeyboardCodePollingResponseDto.Status?> =
            moshi.adapter(
                KeyboardCodePollingResponseDto.Status::class.java,
                emptySet(),
                "etatDemandeTelemaintenance",
            )

        override fun fromJson(reader: JsonReader): KeyboardCodePollingResponseDto {
            var status: KeyboardCodePollingResponseDto.Status? = null

            reader.beginObject()
            while (reader.hasNext()) {
                // selectName returns the option index, or -1 for any name not listed; both that
                // name and its value must be consumed before the loop reads the next name.
                when (reader.selectName(options)) {
                // A JSON null and an absent key both leave status null, matching the data class
                // default.
                0 -> status = statusAdapter.fromJson(reader)
                    -1 -> {
                        // ✅ Leniency : ignorer champs inconnus
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()

            return KeyboardCodePollingResponseDto(
                status = status,
            )
        }

        override fun toJson(writer: JsonWriter, value: KeyboardCodePollingResponseDto?) {
            // A null DTO is refused; only a wrapped nullSafe() adapter can write JSON null.
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            writer.beginObject()
            writer.name("etatDemandeTelemaintenance")
            statusAdapter.toJson(writer, value.status)
            writer.endObject()
        }

        /**
         * 52 equals 21 + 30 + 1 characters, the exact length of the built string.
         */
        override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("KeyboardCodePollingResponseDto").append(')')
        }
    }
