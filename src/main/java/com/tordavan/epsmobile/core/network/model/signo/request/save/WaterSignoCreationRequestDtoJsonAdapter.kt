/*
 * Reads and writes WaterSignoCreationRequestDto as a two-key JSON object through Moshi. The nested
 * notificationItem is handled by whatever adapter Moshi returns for WaterRuleResponseDto. Both
 * keys are required. fromJson fails at once on a JSON null, and fails on a missing key only after
 * the whole object has been read. Unknown keys are skipped.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.save

import com.tordavan.epsmobile.core.network.model.signo.rules.WaterRuleResponseDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class WaterSignoCreationRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WaterSignoCreationRequestDto>() {

  /**
   * Index 0 and index 1 here correspond to the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "idSession",
      "notificationItem"
  )

  private val idSessionAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "idSession"
  )

  private val notificationItemAdapter: JsonAdapter<WaterRuleResponseDto> = moshi.adapter(
      WaterRuleResponseDto::class.java,
      emptySet(),
      "notificationItem"
  )

  override fun fromJson(reader: JsonReader): WaterSignoCreationRequestDto {
    reader.beginObject()
    var idSession: String? = null
    var notificationItem: WaterRuleResponseDto? = null
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      val selectedOption = reader.selectName(options)
      when (selectedOption) {
        0 -> idSession = idSessionAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("idSession", "idSession", reader)

        1 -> notificationItem = notificationItemAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("notificationItem", "notificationItem", reader)

        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is detected only here, after endObject.
    return WaterSignoCreationRequestDto(
        idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
        notificationItem = notificationItem ?: throw JsonUtil.missingProperty("notificationItem", "notificationItem", reader)
    )
  }

  /**
   * A null DTO throws. Otherwise both names are always written.
   */
  override fun toJson(writer: JsonWriter, value: WaterSignoCreationRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    idSessionAdapter.toJson(writer, value.idSession)
    writer.name("notificationItem")
    notificationItemAdapter.toJson(writer, value.notificationItem)
    writer.endObject()
  }

  /**
   * The capacity of 50 is the exact length of the returned text.
   */
  override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(WaterSignoCreationRequestDto)") }
}
