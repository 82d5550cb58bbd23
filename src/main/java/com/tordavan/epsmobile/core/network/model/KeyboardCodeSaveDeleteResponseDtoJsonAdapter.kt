/*
 * Converts KeyboardCodeSaveDeleteResponseDto to and from JSON with the keys demandeId and
 * numeroCodeClavier. A single nullable Int adapter serves both fields. fromJson leaves a field
 * null when its key is absent or null, skips unknown keys, and never fails because a field is
 * missing. toJson writes both keys in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KeyboardCodeSaveDeleteResponseDtoJsonAdapter(
        moshi: Moshi,
        ) : JsonAdapter<KeyboardCodeSaveDeleteResponseDto>() {
        private val options: JsonReader.Options =
            JsonReader.Options.of("demandeId", "numeroCodeClavier")

        /**
         * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null decodes to
         * null; the same adapter is reused for numeroCodeClavier.
         */
        private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "demandeId")

        override fun fromJson(reader: JsonReader): KeyboardCodeSaveDeleteResponseDto {
            var demandeId: Int? = null
            var numeroCodeClavier: Int? = null

            reader.beginObject()
            while (reader.hasNext()) {
                // Index 0 is demandeId, 1 is numeroCodeClavier and -1 any other name; only the
                // index matters, not the order of the branches.
                when (reader.selectName(options)) {
                    0 -> demandeId = integerAdapter.fromJson(reader)
                                        -1 -> {
                        // ✅ Leniency : ignorer champs inconnus
                        reader.skipName()
                        reader.skipValue()
                    }
                    1 -> numeroCodeClavier = integerAdapter.fromJson(reader)
                }
            }
            reader.endObject()

            // Both arguments are passed explicitly, so the data class defaults are never used on
            // this path.
            return KeyboardCodeSaveDeleteResponseDto(
                demandeId = demandeId,
                numeroCodeClavier = numeroCodeClavier,
            )
        }

        override fun toJson(writer: JsonWriter, value: KeyboardCodeSaveDeleteResponseDto?) {
            // A null DTO is refused here rather than written as JSON null.
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            writer.beginObject()
            writer.name("demandeId")
            integerAdapter.toJson(writer, value.demandeId)
            writer.name("numeroCodeClavier")
            integerAdapter.toJson(writer, value.numeroCodeClavier)
            writer.endObject()
        }

        /**
         * 55 equals 21 + 33 + 1, the exact length of the resulting string.
         */
        override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("KeyboardCodeSaveDeleteResponseDto").append(')')
        }
    }
