/*
 * Reads and writes CheckUpdateCameraSdCardResponseDto as a JSON object with one required boolean
 * key, updateDone. A JSON null for that key, or its absence, throws instead of producing false.
 * Other keys are skipped.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckUpdateCameraSdCardResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckUpdateCameraSdCardResponseDto>() {
  private val options: Options = Options.of("updateDone")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "updateDone")

  override fun fromJson(reader: JsonReader): CheckUpdateCameraSdCardResponseDto {
    // This is a nullable Boolean so that a missing key can be told apart from false; for example,
    // {} reaches missingProperty rather than building updateDone = false.
    var updateDone: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> updateDone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateDone",
            "updateDone", reader)
      }
    }
    reader.endObject()
    return CheckUpdateCameraSdCardResponseDto(
        updateDone = updateDone ?: throw Util.missingProperty("updateDone", "updateDone", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckUpdateCameraSdCardResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updateDone")
    // The boolean adapter writes a JSON literal true or false, not a string.
    booleanAdapter.toJson(writer, value.updateDone)
    writer.endObject()
  }

  /**
   * 56 equals the length of the built text.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("CheckUpdateCameraSdCardResponseDto").append(')') }
}
