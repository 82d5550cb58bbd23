/*
 * Converts SessionIdOnlyRequestDto to and from a one-field JSON object keyed idSession, passing
 * the string to Moshi's String adapter. Reads reject a null or missing value and ignore other
 * keys.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class SessionIdOnlyRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SessionIdOnlyRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idSession")

  private val idSessionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  override fun fromJson(reader: JsonReader): SessionIdOnlyRequestDto {
    var idSession: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is idSession from options, and -1 covers every other key, whose name and value are
      // both skipped.
      when (reader.selectName(options)) {
        0 ->
            idSession =
            idSessionAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idSession", "idSession",
                reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"other":1} leaves idSession null, so missingProperty is thrown instead of a
    // value.
    return SessionIdOnlyRequestDto(
        idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SessionIdOnlyRequestDto?) {
    // Writing null fails outright, so callers that need nullable output must wrap this adapter
    // with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    idSessionAdapter.toJson(writer, value.idSession)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SessionIdOnlyRequestDto").append(')')
  }
}
