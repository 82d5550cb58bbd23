/*
 * Converts EmailEntity to and from a JSON object with "id" and "value" strings using Moshi.
 * Reading skips unknown keys and fills a missing id with "-1". It throws when value is absent or
 * when either property is an explicit null. Writing always emits both properties and throws on a
 * null entity instead of writing JSON null.
 */
package com.tordavan.epsmobile.database.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class EmailEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EmailEntity>() {
  /**
   * selectName returns 0 for "id", 1 for "value" and -1 for any other key, which matches the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "value")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): EmailEntity {
    var id: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For {"id":"7","value":"v","x":1}, both the x name and its value are skipped, so the
          // reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmailEntity(
        id = id ?: "-1",
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EmailEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("EmailEntity").append(')') }
}
