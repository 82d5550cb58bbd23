/*
 * Converts SecurityCodesResponseDto to and from a JSON object with one field,
 * codeConfidentielList. The list is handled by an adapter taken from the given Moshi instance, and
 * other keys are skipped on read.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

class SecurityCodesResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SecurityCodesResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("codeConfidentielList")

  /**
   * Element conversion uses whatever the Moshi instance resolves for SecurityCodeDto, with no
   * qualifier annotations.
   */
  private val codeConfidentielListAdapter: JsonAdapter<List<SecurityCodeDto>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, SecurityCodeDto::class.java),
          emptySet(),
          "codeConfidentielList",
      )

  override fun fromJson(reader: JsonReader): SecurityCodesResponseDto {
    var codeConfidentielList: List<SecurityCodeDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for codeConfidentielList and -1 for any unlisted key, so a repeated
      // key overwrites the earlier list.
      when (reader.selectName(options)) {
        0 ->
            codeConfidentielList =
                codeConfidentielListAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                  "codeConfidentielList", "codeConfidentielList", reader
                )
        -1 -> {
          // Both the name and the value must be skipped to keep the reader positioned on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves the local null, so the read fails here instead of building
    // an incomplete object.
    return SecurityCodesResponseDto(
        codeConfidentielList = codeConfidentielList ?: throw JsonUtil.missingProperty("codeConfidentielList",
        "codeConfidentielList", reader
      ),
    )
  }

  override fun toJson(writer: JsonWriter, value: SecurityCodesResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codeConfidentielList")
    codeConfidentielListAdapter.toJson(writer, value.codeConfidentielList)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SecurityCodesResponseDto").append(')')
  }
}
