/*
 * Converts the request body for deleting water rules between JSON and WaterDeletionRequestDto
 * using Moshi. Delegate adapters for a String and a List<String> are fetched once from the Moshi
 * instance in the constructor. fromJson reads keys in any order, passing each value to its
 * delegate, and builds the DTO only after the object closes. toJson writes both fields in a fixed
 * order, and both are required when reading.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.delete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class WaterDeletionRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WaterDeletionRequestDto>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idWaterRules")

  private val idSessionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "idSession")

  private val idWaterRulesAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "idWaterRules")

  override fun fromJson(reader: JsonReader): WaterDeletionRequestDto {
    var idSession: String? = null
    var idWaterRules: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and order does not matter:
      // {"idWaterRules":["r1"],"idSession":"s"} matches index 1, then 0, and fills both fields.
      when (reader.selectName(options)) {
        0 -> idSession = idSessionAdapter.fromJson(reader) ?: throw unexpectedNull("idSession",
            "idSession", reader)
        1 -> idWaterRules = idWaterRulesAdapter.fromJson(reader) ?: throw unexpectedNull("idWaterRules",
            "idWaterRules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null was already refused by unexpectedNull; an absent key is caught only here,
    // so a body holding just idSession reaches this point and throws missingProperty for
    // idWaterRules.
    return WaterDeletionRequestDto(
        idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
        idWaterRules = idWaterRules ?: throw missingProperty("idWaterRules", "idWaterRules", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WaterDeletionRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    idSessionAdapter.toJson(writer, value_.idSession)
    writer.name("idWaterRules")
    idWaterRulesAdapter.toJson(writer, value_.idWaterRules)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WaterDeletionRequestDto)"
}
