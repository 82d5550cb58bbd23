/*
 * Serializes MoveCameraRequestDto to a JSON object with idSession, idCamera and orientationCamera,
 * and parses it back, requiring all three keys. The two identifiers share one String adapter, and
 * the direction goes through an enum adapter obtained from the same Moshi instance. Keys may come
 * in any order, a repeated key keeps its last value, and unrecognized keys are skipped.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class MoveCameraRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MoveCameraRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera",
      "orientationCamera")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  /**
   * With Moshi's built-in enum support, each Direction is written as its constant name, so STOP
   * becomes "STOP". A string matching no constant, such as "stop", fails reading.
   */
  private val directionAdapter: JsonAdapter<MoveCameraRequestDto.Direction> =
      moshi.adapter(MoveCameraRequestDto.Direction::class.java, emptySet(), "orientationCamera")

  public override fun fromJson(reader: JsonReader): MoveCameraRequestDto {
    var idSession: String? = null
    var idCamera: String? = null
    var orientationCamera: MoveCameraRequestDto.Direction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idSession = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idSession",
            "idSession", reader)
        1 -> idCamera = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idCamera",
            "idCamera", reader)
        2 -> orientationCamera = directionAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("orientationCamera", "orientationCamera", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value of the unknown key, including any nested object or
          // array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoveCameraRequestDto(
        idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
        idCamera = idCamera ?: throw JsonUtil.missingProperty("idCamera", "idCamera", reader),
        orientationCamera = orientationCamera ?: throw JsonUtil.missingProperty("orientationCamera",
            "orientationCamera", reader),
    )
  }

  /**
   * A null value is rejected rather than written as JSON null; callers that need null support wrap
   * this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: MoveCameraRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    stringAdapter.toJson(writer, value.idSession)
    writer.name("idCamera")
    stringAdapter.toJson(writer, value.idCamera)
    writer.name("orientationCamera")
    directionAdapter.toJson(writer, value.orientationCamera)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MoveCameraRequestDto").append(')')
    }
}
