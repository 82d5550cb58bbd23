/*
 * Converts DisableProtectionRequestDto to and from JSON. It uses a string adapter for idSession
 * and a boolean adapter for silentMode, both taken from the supplied Moshi when the adapter is
 * built. fromJson collects both values while skipping unknown keys, then requires each one. toJson
 * writes the two keys in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisableProtectionRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisableProtectionRequestDto>() {
  /**
   * Option indices 0 and 1 select the idSession and silentMode branches below.
   */
  private val options: Options = Options.of("idSession", "silentMode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "silentMode")

  override fun fromJson(reader: JsonReader): DisableProtectionRequestDto {
    var idSession: String? = null
    // This starts as null, not false, so the missing-property check can detect an absent
    // silentMode.
    var silentMode: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> idSession = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idSession",
            "idSession", reader)
        // An explicit JSON null here throws immediately rather than being read as false.
        1 -> silentMode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("silentMode",
            "silentMode", reader)
      }
    }
    reader.endObject()
    return DisableProtectionRequestDto(
        idSession = idSession ?: throw Util.missingProperty("idSession", "idSession", reader),
        silentMode = silentMode ?: throw Util.missingProperty("silentMode", "silentMode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DisableProtectionRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    stringAdapter.toJson(writer, value.idSession)
    writer.name("silentMode")
    booleanAdapter.toJson(writer, value.silentMode)
    writer.endObject()
  }

  /**
   * 49 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DisableProtectionRequestDto").append(')') }
}
