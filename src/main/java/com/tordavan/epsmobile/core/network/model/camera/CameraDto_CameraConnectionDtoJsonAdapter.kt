/*
 * Converts a camera's Wi-Fi connection details (ssid, signal value and status) between JSON and
 * CameraDto.CameraConnectionDto. Every field is optional: an absent key and an explicit JSON null
 * both leave the field null, and no missing-property check is made. Unknown keys are skipped.
 * Writing emits all three keys in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CameraDto_CameraConnectionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CameraDto.CameraConnectionDto>() {
  /**
   * selectName returns the index into this list, so 0, 1 and 2 select the three branches below;
   * reordering the list changes which field gets each value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "wifiSignal", "wifiStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ssid")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, so the adapter is typed Int? and
   * the signal can be carried as null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "wifiSignal")

  /**
   * Status values are parsed by whatever adapter Moshi supplies for CameraConnectionStatusDto, so
   * their accepted strings are defined by that type.
   */
  private val cameraConnectionStatusDtoAdapter: JsonAdapter<CameraConnectionStatusDto> =
      moshi.adapter(CameraConnectionStatusDto::class.java, emptySet(), "wifiStatus")

  public override fun fromJson(reader: JsonReader): CameraDto.CameraConnectionDto {
    var ssid: String? = null
    var wifiSignal: Int? = null
    var wifiStatus: CameraConnectionStatusDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          ssid = stringAdapter.fromJson(reader)
        }

        1 -> {
          wifiSignal = intAdapter.fromJson(reader)
        }

        2 -> {
          wifiStatus = cameraConnectionStatusDtoAdapter.fromJson(reader)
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
    // With no null checks, input such as {"ssid":"x"} yields a DTO whose wifiSignal and wifiStatus
    // are both null.
    return CameraDto.CameraConnectionDto(
      ssid = ssid,
      wifiSignal = wifiSignal,
      wifiStatus = wifiStatus
    )
  }

  /**
   * A null DTO throws here; only nullSafe() turns it into a JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: CameraDto.CameraConnectionDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssid")
    stringAdapter.toJson(writer, value_.ssid)

    writer.name("wifiSignal")
    intAdapter.toJson(writer, value_.wifiSignal)

    writer.name("wifiStatus")
    cameraConnectionStatusDtoAdapter.toJson(writer, value_.wifiStatus)

    writer.endObject()
  }

  /**
   * The capacity 51 is 21 for "GeneratedJsonAdapter(", 29 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CameraDto.CameraConnectionDto").append(')') }
}
