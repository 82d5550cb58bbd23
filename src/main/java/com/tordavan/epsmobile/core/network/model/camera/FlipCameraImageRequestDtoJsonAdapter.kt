/*
 * Reads and writes FlipCameraImageRequestDto as a JSON object whose three keys, idSession,
 * idCamera and inversionImageActive, are all required. Both string fields share one String
 * adapter, and the flag uses the adapter for the primitive boolean type. Keys are accepted in any
 * order, a repeated key keeps its last value, and unknown keys are skipped.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class FlipCameraImageRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FlipCameraImageRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera",
      "inversionImageActive")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "inversionImageActive")

  public override fun fromJson(reader: JsonReader): FlipCameraImageRequestDto {
    var idSession: String? = null
    var idCamera: String? = null
    var inversionImageActive: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idSession = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idSession",
            "idSession", reader)
        1 -> idCamera = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idCamera",
            "idCamera", reader)
        // A JSON null here fails at once rather than waiting for the missing-key check. A
        // non-boolean value such as the string "true" also fails, so only a JSON boolean is
        // accepted.
        2 -> inversionImageActive = booleanAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("inversionImageActive", "inversionImageActive", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object has been read. For example,
    // {"idSession":"s","idCamera":"c"} parses both strings and then fails here, reporting
    // inversionImageActive as missing.
    return FlipCameraImageRequestDto(
        idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
        idCamera = idCamera ?: throw JsonUtil.missingProperty("idCamera", "idCamera", reader),
        inversionImageActive = inversionImageActive ?: throw JsonUtil.missingProperty(
            "inversionImageActive", "inversionImageActive", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: FlipCameraImageRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    stringAdapter.toJson(writer, value.idSession)
    writer.name("idCamera")
    stringAdapter.toJson(writer, value.idCamera)
    writer.name("inversionImageActive")
    booleanAdapter.toJson(writer, value.inversionImageActive)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact length of the result: 21 characters of prefix, 25 for the class name
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FlipCameraImageRequestDto").append(')')
    }
}
