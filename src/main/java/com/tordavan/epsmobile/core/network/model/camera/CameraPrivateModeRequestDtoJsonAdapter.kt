/*
 * Converts CameraPrivateModeRequestDto to and from a JSON object with the keys idSession and
 * accesLive. Reading collects both values in nullable locals, skips unknown keys and requires both
 * to be present and non-null once the object closes. Writing always emits idSession and then
 * accesLive.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CameraPrivateModeRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CameraPrivateModeRequestDto>() {
  /**
   * The index of each name here selects the branch below, 0 for idSession and 1 for accesLive.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "accesLive")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  /**
   * The accesLive value goes through Moshi's adapter for the PrivateMode enum, so the JSON string
   * follows the constant names ACCES_LIVE_ALLOW and ACCES_LIVE_FORBIDDEN.
   */
  private val accesLiveAdapter: JsonAdapter<CameraPrivateModeRequestDto.PrivateMode> =
      moshi.adapter(CameraPrivateModeRequestDto.PrivateMode::class.java, emptySet(), "accesLive")

  public override fun fromJson(reader: JsonReader): CameraPrivateModeRequestDto {
    var idSession: String? = null
    var accesLive: CameraPrivateModeRequestDto.PrivateMode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null for either key
      // throws a JsonDataException.
      when (reader.selectName(options)) {
        0 -> {
          idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession",
              reader)
        }

        1 -> {
          accesLive = accesLiveAdapter.fromJson(reader) ?: throw unexpectedNull("accesLive",
              "accesLive", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name is still pending after selectName, so it is skipped before its
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The idSession check comes first, so a body with neither key reports idSession as missing.
    return CameraPrivateModeRequestDto(
      idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
      accesLive = accesLive ?: throw missingProperty("accesLive", "accesLive", reader)
    )
  }

  /**
   * A null request throws here; nullSafe() is needed to write a JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: CameraPrivateModeRequestDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    stringAdapter.toJson(writer, value_.idSession)

    writer.name("accesLive")
    accesLiveAdapter.toJson(writer, value_.accesLive)

    writer.endObject()
  }

  /**
   * The capacity 49 is 21 for "GeneratedJsonAdapter(", 27 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CameraPrivateModeRequestDto").append(')') }
}
