/*
 * Converts KeyboardCodeResponseDto to and from a JSON object keyed by codeClavierList. The list
 * goes through an adapter that Moshi builds for List<KeyboardCodeDto>, so each element uses
 * whatever adapter Moshi resolves for KeyboardCodeDto. The list is mandatory: fromJson fails when
 * the key is absent or null. Other keys are skipped.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

class KeyboardCodeResponseDtoJsonAdapter(
        moshi: Moshi,
        ) : JsonAdapter<KeyboardCodeResponseDto>() {
        private val options: JsonReader.Options =
            JsonReader.Options.of("codeClavierList")

        /**
         * Types.newParameterizedType keeps the element type, which List::class.java alone would
         * lose to erasure.
         */
        private val codeClavierListAdapter: JsonAdapter<List<KeyboardCodeDto>> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    KeyboardCodeDto::class.java,
                ),
                emptySet(),
                "codeClavierList",
            )

        override fun fromJson(reader: JsonReader): KeyboardCodeResponseDto {
            var codeClavierList: List<KeyboardCodeDto>? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // An explicit null is reported as unexpectedNull as soon as it is read.
                    0 -> codeClavierList = codeClavierListAdapter.fromJson(reader)
                              ?: throw JsonUtil.unexpectedNull("codeClavierList", "codeClavierList", reader)
                    -1 -> {
                        // ✅ Leniency : ignorer champs inconnus
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()

            // The list is still null here only when the key never appeared, which gives a
            // missingProperty error; an empty array is accepted and yields an empty list.
            return KeyboardCodeResponseDto(
                codeClavierList = codeClavierList ?: throw JsonUtil.missingProperty("codeClavierList", "codeClavierList", reader),
            )
        }

        override fun toJson(writer: JsonWriter, value: KeyboardCodeResponseDto?) {
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            writer.beginObject()
            writer.name("codeClavierList")
            codeClavierListAdapter.toJson(writer, value.codeClavierList)
            writer.endObject()
        }

        /**
         * 45 equals 21 + 23 + 1, the exact output length.
         */
        override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("KeyboardCodeResponseDto").append(')')
        }
    }
