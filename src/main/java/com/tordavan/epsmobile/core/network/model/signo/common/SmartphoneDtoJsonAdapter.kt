/*
 * Reads and writes SmartphoneDto as a JSON object with two required string keys,
 * identifiantAppareil and libelleUtilisateur. A single String adapter, resolved from Moshi at
 * construction, serves both fields in both directions.
 */
package com.tordavan.epsmobile.core.network.model.signo.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SmartphoneDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SmartphoneDto>() {
  /**
   * Index 0 is identifiantAppareil and index 1 is libelleUtilisateur, matching the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identifiantAppareil", "libelleUtilisateur")

  private val identifiantAppareilAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "identifiantAppareil")

  /**
   * A key present with JSON null throws immediately, while an absent key throws only after
   * endObject, when the DTO is built. For {"identifiantAppareil":"a"}, the loop finishes and the
   * missing libelleUtilisateur then throws.
   */
  override fun fromJson(reader: JsonReader): SmartphoneDto {
    var identifiantAppareil: String? = null
    var libelleUtilisateur: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> identifiantAppareil = identifiantAppareilAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("identifiantAppareil", "identifiantAppareil", reader)

        1 -> libelleUtilisateur = identifiantAppareilAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("libelleUtilisateur", "libelleUtilisateur", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SmartphoneDto(
        identifiantAppareil = identifiantAppareil ?: throw
            Util.missingProperty("identifiantAppareil", "identifiantAppareil", reader),
        libelleUtilisateur = libelleUtilisateur ?: throw
            Util.missingProperty("libelleUtilisateur", "libelleUtilisateur", reader)
    )
  }

  /**
   * Both keys are always written, identifiantAppareil first; a null DTO throws instead.
   */
  override fun toJson(writer: JsonWriter, value_: SmartphoneDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifiantAppareil")
    identifiantAppareilAdapter.toJson(writer, value_.identifiantAppareil)
    writer.name("libelleUtilisateur")
    identifiantAppareilAdapter.toJson(writer, value_.libelleUtilisateur)
    writer.endObject()
  }

  /**
   * 35 is the exact result length: 21 prefix characters, 13 for SmartphoneDto and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SmartphoneDto").append(')')
  }
}
