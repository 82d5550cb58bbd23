/*
 * Converts NotificationParamDto to and from a two-key JSON object, delegating code to Moshi's
 * adapter for the Key enum and value to its String adapter; both keys are required when reading.
 */
package com.tordavan.epsmobile.core.network.model.signo.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationParamDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationParamDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "value")

  private val codeAdapter: JsonAdapter<NotificationParamDto.Key> = moshi.adapter<NotificationParamDto.Key>(NotificationParamDto.Key::class.java,
      emptySet(), "code")

  private val valueAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "value")

  /**
   * code and value_ start null. A key sent as JSON null throws at once, while a key never sent
   * throws only after the object ends. If a key is duplicated, its last value is kept.
   */
  override fun fromJson(reader: JsonReader): NotificationParamDto {
    var code: NotificationParamDto.Key? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)

        1 -> value_ = valueAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("value__", "value", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationParamDto(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * A null DTO throws. Otherwise code is written first, then value, and both are always present
   * since the DTO fields are non-null.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationParamDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NotificationParamDto").append(')')
  }
}
