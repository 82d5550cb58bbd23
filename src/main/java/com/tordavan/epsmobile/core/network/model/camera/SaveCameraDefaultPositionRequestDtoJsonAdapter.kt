/*
 * Reads and writes SaveCameraDefaultPositionRequestDto as a JSON object holding the two required
 * string keys idSession and idCamera, both handled by one String adapter. Reading accepts the keys
 * in any order and skips any others, while writing always emits idSession and then idCamera.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class SaveCameraDefaultPositionRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaveCameraDefaultPositionRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  public override fun fromJson(reader: JsonReader): SaveCameraDefaultPositionRequestDto {
    var idSession: String? = null
    var idCamera: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each null check runs as its key is read, so {"idSession":null} fails here before the
        // missing idCamera is ever noticed.
        0 -> idSession = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idSession",
            "idSession", reader)
        1 -> idCamera = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idCamera",
            "idCamera", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the reader is left just past this object when the
    // DTO is built.
    reader.endObject()
    return SaveCameraDefaultPositionRequestDto(
        idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
        idCamera = idCamera ?: throw JsonUtil.missingProperty("idCamera", "idCamera", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: SaveCameraDefaultPositionRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    stringAdapter.toJson(writer, value.idSession)
    writer.name("idCamera")
    stringAdapter.toJson(writer, value.idCamera)
    writer.endObject()
  }

  /**
   * 57 matches the length of the built string: 21 prefix characters, 35 for the class name and one
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("SaveCameraDefaultPositionRequestDto")
          .append(')')
    }
}
