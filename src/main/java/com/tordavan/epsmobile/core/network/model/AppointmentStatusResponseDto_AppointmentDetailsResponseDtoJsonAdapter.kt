/*
 * Converts the nested appointment details object to and from JSON with Moshi, and every one of its
 * four fields is required. The constructor builds the key table and the delegate adapters once,
 * and both directions then reuse them. fromJson reads keys in any order into nullable locals and
 * only builds the object after the closing brace. toJson writes the same four keys back in a fixed
 * order.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class AppointmentStatusResponseDto_AppointmentDetailsResponseDtoJsonAdapter : JsonAdapter<AppointmentStatusResponseDto.AppointmentDetailsResponseDto> {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  private val longAdapter: JsonAdapter<Long>

  public constructor(moshi: Moshi) {
    // The key order here defines the indices that selectName returns, so it must stay in step with
    // the branches of the when in fromJson.
    this.options = JsonReader.Options.of("id", "date", "heureDebut", "heureFin")
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
    // One string adapter serves id, heureDebut and heureFin; this adapter is requested for the
    // primitive long type.
    this.longAdapter = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "date")
  }

  public override fun fromJson(reader: JsonReader): AppointmentStatusResponseDto.AppointmentDetailsResponseDto {
    var id: String? = null
    var date: Long? = null
    var heureDebut: String? = null
    var heureFin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for a key is rejected at once rather than stored, so a null never
        // reaches the constructor.
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id",
            reader)
        1 -> date = this.longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("date", "date",
            reader)
        2 -> heureDebut = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("heureDebut",
            "heureDebut", reader)
        3 -> heureFin = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("heureFin",
            "heureFin", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped, so extra fields sent by the server do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is detected only here. If a key appears twice, the last value read
    // wins.
    return AppointmentStatusResponseDto.AppointmentDetailsResponseDto(
        id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
        date = date ?: throw JsonUtil.missingProperty("date", "date", reader),
        heureDebut = heureDebut ?: throw JsonUtil.missingProperty("heureDebut", "heureDebut", reader),
        heureFin = heureFin ?: throw JsonUtil.missingProperty("heureFin", "heureFin", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppointmentStatusResponseDto.AppointmentDetailsResponseDto?) {
    if (value_ == null) {
      // This adapter does not accept a null object; callers wrap it with nullSafe() to get null in
      // and out.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("date")
    this.longAdapter.toJson(writer, value_.date)
    writer.name("heureDebut")
    this.stringAdapter.toJson(writer, value_.heureDebut)
    writer.name("heureFin")
    this.stringAdapter.toJson(writer, value_.heureFin)
    writer.endObject()
  }

  public override fun toString(): String = buildString(80) {
    append("GeneratedJsonAdapter(AppointmentStatusResponseDto.AppointmentDetailsResponseDto)")
  }
}
