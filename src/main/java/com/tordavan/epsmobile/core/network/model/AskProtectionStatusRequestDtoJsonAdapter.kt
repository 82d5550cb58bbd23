/*
 * Reads and writes the three-field protection request as JSON through Moshi, and all three fields
 * are required. The constructor prepares the key table, a string adapter and a boolean adapter.
 * fromJson collects each value into a nullable local whatever the key order, then builds the
 * object. It throws if any value is explicitly null or absent. toJson emits the keys in
 * declaration order.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class AskProtectionStatusRequestDtoJsonAdapter : JsonAdapter<AskProtectionStatusRequestDto> {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  private val booleanAdapter: JsonAdapter<Boolean>

  public constructor(moshi: Moshi) {
    // Indices 0 to 2 follow this order and are matched in the when below.
    this.options = JsonReader.Options.of("idSession", "dijeauActivated", "dormActivated")
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "idSession")
    // This adapter is shared by both boolean fields.
    this.booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "dijeauActivated")
  }

  public override fun fromJson(reader: JsonReader): AskProtectionStatusRequestDto {
    var idSession: String? = null
    var dijeauActivated: Boolean? = null
    var dormActivated: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null for any of the three keys fails immediately with the key name in the error.
        0 -> idSession = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idSession",
            "idSession", reader)
        1 -> dijeauActivated = this.booleanAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("dijeauActivated", "dijeauActivated", reader)
        2 -> dormActivated = this.booleanAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("dormActivated", "dormActivated", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are consumed whole, nested values included, and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only caught here after the object is closed; a repeated key keeps its last
    // value.
    return AskProtectionStatusRequestDto(
        idSession = idSession ?: throw JsonUtil.missingProperty("idSession", "idSession", reader),
        dijeauActivated = dijeauActivated ?: throw JsonUtil.missingProperty("dijeauActivated",
            "dijeauActivated", reader),
        dormActivated = dormActivated ?: throw JsonUtil.missingProperty("dormActivated", "dormActivated",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AskProtectionStatusRequestDto?) {
    if (value_ == null) {
      // Null values are refused; nullSafe() must wrap the adapter to allow them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    this.stringAdapter.toJson(writer, value_.idSession)
    writer.name("dijeauActivated")
    this.booleanAdapter.toJson(writer, value_.dijeauActivated)
    writer.name("dormActivated")
    this.booleanAdapter.toJson(writer, value_.dormActivated)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(AskProtectionStatusRequestDto)")
  }
}
