/*
 * Converts CameraLabelRequestDto to and from a JSON object with the keys idSession, idCamera and
 * label, using one String adapter for all three. Reading gathers the values in nullable locals in
 * any key order and skips unknown keys. It builds the DTO only once the object closes, failing if
 * any key is absent or null. Writing always emits the three keys in the order of the options
 * table.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CameraLabelRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CameraLabelRequestDto>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, which picks the matching branch below,
   * so the list and the branches must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera", "label")

  /**
   * This one adapter serves all three string fields; "idSession" only labels lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idSession")

  public override fun fromJson(reader: JsonReader): CameraLabelRequestDto {
    var idSession: String? = null
    var idCamera: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. A JSON null for any of the three fields
      // throws a JsonDataException naming that field, so an empty label must be sent as "" and not
      // as null.
      when (reader.selectName(options)) {
        0 -> {
          idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession",
              reader)
        }

        1 -> {
          idCamera = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idCamera", "idCamera",
              reader)
        }

        2 -> {
          label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label",
              reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After an unmatched selectName the name is still pending, so it is skipped first and
          // then its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in order idSession, idCamera, label. For example, a body holding only label fails
    // with an error naming idSession.
    return CameraLabelRequestDto(
      idSession = idSession ?: throw missingProperty("idSession", "idSession", reader),
      idCamera = idCamera ?: throw missingProperty("idCamera", "idCamera", reader),
      label = label ?: throw missingProperty("label", "label", reader)
    )
  }

  /**
   * A null request throws here; nullSafe() writes a JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: CameraLabelRequestDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSession")
    stringAdapter.toJson(writer, value_.idSession)

    writer.name("idCamera")
    stringAdapter.toJson(writer, value_.idCamera)

    writer.name("label")
    stringAdapter.toJson(writer, value_.label)

    writer.endObject()
  }

  /**
   * The capacity 43 is 21 for "GeneratedJsonAdapter(", 21 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CameraLabelRequestDto").append(')') }
}
