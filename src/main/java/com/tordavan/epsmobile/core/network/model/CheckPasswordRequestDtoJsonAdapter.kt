/*
 * Converts CheckPasswordRequestDto to and from a JSON object whose string keys idSession and mdp
 * are both required. Unknown keys are skipped. A JSON null for either key throws at once, and a
 * key still unset when the object ends throws a missing-property error.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckPasswordRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckPasswordRequestDto>() {
  private val options: Options = Options.of("idSession", "mdp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  override fun fromJson(reader: JsonReader): CheckPasswordRequestDto {
    var idSession: String? = null
    var mdp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If a key repeats, the later value overwrites the earlier one.
        0 -> idSession = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idSession",
            "idSession", reader)
        1 -> mdp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mdp", "mdp", reader)
      }
    }
    // The required checks run only after the whole object is consumed, so key order in the input
    // does not matter.
    reader.endObject()
    return CheckPasswordRequestDto(
        idSession = idSession ?: throw Util.missingProperty("idSession", "idSession", reader),
        mdp = mdp ?: throw Util.missingProperty("mdp", "mdp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckPasswordRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written on every call, idSession first.
    writer.beginObject()
    writer.name("idSession")
    stringAdapter.toJson(writer, value.idSession)
    writer.name("mdp")
    stringAdapter.toJson(writer, value.mdp)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CheckPasswordRequestDto").append(')') }
}
