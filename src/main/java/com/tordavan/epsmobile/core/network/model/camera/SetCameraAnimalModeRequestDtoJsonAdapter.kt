/*
 * Converts SetCameraAnimalModeRequestDto to and from a JSON object with idSession, idCamera and
 * modeAnimalActive, all of which must be present and non-null. Values go into nullable locals
 * during a single pass over the object, and the DTO is built only after endObject. As a result, an
 * explicit null is reported as soon as it is read, while a missing key is reported only at the
 * end. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

internal class SetCameraAnimalModeRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetCameraAnimalModeRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera",
      "modeAnimalActive")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "modeAnimalActive")

  public override fun fromJson(reader: JsonReader): SetCameraAnimalModeRequestDto {
    var idSession: String? = null
    var idCamera: String? = null
    var modeAnimalActive: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idSession = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idSession",
            "idSession", reader)
        1 -> idCamera = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idCamera",
            "idCamera", reader)
        // A null or non-boolean modeAnimalActive never falls back to false; reading either one
        // ends in an exception.
        2 -> modeAnimalActive = booleanAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("modeAnimalActive", "modeAnimalActive", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetCameraAnimalModeRequestDto(
        idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
        idCamera = idCamera ?: throw JsonUtil.missingProperty("idCamera", "idCamera", reader),
        modeAnimalActive = modeAnimalActive ?: throw JsonUtil.missingProperty("modeAnimalActive",
            "modeAnimalActive", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: SetCameraAnimalModeRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written as idSession, idCamera, modeAnimalActive, whatever order they were
    // read in. For example, a value with modeAnimalActive true ends with "modeAnimalActive":true.
    writer.beginObject()
    writer.name("idSession")
    stringAdapter.toJson(writer, value.idSession)
    writer.name("idCamera")
    stringAdapter.toJson(writer, value.idCamera)
    writer.name("modeAnimalActive")
    booleanAdapter.toJson(writer, value.modeAnimalActive)
    writer.endObject()
  }

  /**
   * Capacity 51 is the exact result length: 21 prefix characters, 29 for the class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SetCameraAnimalModeRequestDto").append(')')
    }
}
