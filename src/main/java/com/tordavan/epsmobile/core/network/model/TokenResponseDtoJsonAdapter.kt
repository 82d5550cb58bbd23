/*
 * Reads and writes TokenResponseDto as an object holding the single key access_token. fromJson
 * skips every other key, so a response with extra fields still parses. It throws a
 * JsonDataException if access_token is absent or null. toJson writes only that one key.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TokenResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "access_token")

    override fun fromJson(reader: JsonReader): TokenResponseDto {
        // The local is camel case, but the constructor call below names the property access_token,
        // the same as the JSON key in the options table and the writer.
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("access_token",
                    "access_token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TokenResponseDto(
            access_token = accessToken ?: throw missingProperty("access_token", "access_token",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.access_token)
        writer.endObject()
    }

    /**
     * 38 = 21 prefix characters + 16 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TokenResponseDto").append(')') }
}
