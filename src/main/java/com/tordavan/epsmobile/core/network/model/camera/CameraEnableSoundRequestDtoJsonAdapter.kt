/*
 * Converts CameraEnableSoundRequestDto to and from a JSON object with the keys idSession and
 * sound. Reading collects both values in nullable locals, skips unknown keys and builds the DTO
 * after the object closes. Either key being absent or explicitly null makes reading fail. Writing
 * always emits both keys in the order idSession, then sound.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CameraEnableSoundRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CameraEnableSoundRequestDto>() {
  /**
   * Index 0 selects idSession and index 1 selects sound in the when below, so this order must
   * match the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "sound")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  /**
   * The sound value goes through Moshi's adapter for the SoundState enum, so the JSON string is
   * tied to the constant names and renaming a constant changes the wire value.
   */
  private val soundStateAdapter: JsonAdapter<CameraEnableSoundRequestDto.SoundState> =
      moshi.adapter(CameraEnableSoundRequestDto.SoundState::class.java, emptySet(), "sound")

  public override fun fromJson(reader: JsonReader): CameraEnableSoundRequestDto {
    var idSession: String? = null
    var sound: CameraEnableSoundRequestDto.SoundState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; a JSON null for either key throws a
      // JsonDataException naming that key.
      when (reader.selectName(options)) {
        0 -> {
          idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession",
              reader)
        }

        1 -> {
          sound = soundStateAdapter.fromJson(reader) ?: throw unexpectedNull("sound", "sound",
              reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name is still pending after selectName, so it is skipped before its
          // value to keep the reader aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The idSession check runs first, so if both keys are missing, the error names idSession.
    return CameraEnableSoundRequestDto(
      idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
      sound = sound ?: throw missingProperty("sound", "sound", reader)
    )
  }

  /**
   * A null request throws here; nullSafe() is needed to write a JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: CameraEnableSoundRequestDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    stringAdapter.toJson(writer, value_.idSession)

    writer.name("sound")
    soundStateAdapter.toJson(writer, value_.sound)

    writer.endObject()
  }

  /**
   * The capacity 49 is 21 for "GeneratedJsonAdapter(", 27 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CameraEnableSoundRequestDto").append(')') }
}
