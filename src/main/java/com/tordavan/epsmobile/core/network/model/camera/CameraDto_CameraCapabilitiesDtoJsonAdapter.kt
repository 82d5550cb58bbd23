/*
 * Converts the nine camera capability flags between a JSON object and
 * CameraDto.CameraCapabilitiesDto, using one shared Boolean adapter for every flag. Reading
 * matches each key against the options table by position and keeps each value in a nullable local.
 * The DTO is built only after the object closes, so key order in the input does not matter and
 * unknown keys are skipped. Each flag must end up present and non-null, or reading fails. Writing
 * always emits all nine keys in the same fixed order as the options table.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CameraDto_CameraCapabilitiesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CameraDto.CameraCapabilitiesDto>() {
  /**
   * The position of each name here is the number selectName returns, so the when branches 0 to 8
   * below depend on this exact order. Inserting or reordering a name shifts every later branch.
   * The strings are also the JSON keys, so changing one changes the wire format.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("led", "deplacement",
      "positionParDefaut", "modeAnimal", "resolutionModifiable", "inversionImage", "wifiModifiable",
      "interphonie", "enregistrementEnDirect")

  /**
   * This single adapter is reused for all nine flags; the "led" argument only labels lookup errors
   * and has no effect on parsing.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "led")

  public override fun fromJson(reader: JsonReader): CameraDto.CameraCapabilitiesDto {
    // Each local stays null until its key is read. A JSON null is rejected inside the loop, so a
    // null left here at the end can only mean the key never appeared.
    var led: Boolean? = null
    var deplacement: Boolean? = null
    var positionParDefaut: Boolean? = null
    var modeAnimal: Boolean? = null
    var resolutionModifiable: Boolean? = null
    var inversionImage: Boolean? = null
    var wifiModifiable: Boolean? = null
    var interphonie: Boolean? = null
    var enregistrementEnDirect: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "modeAnimal" returns 3 and fills modeAnimal. A repeated key simply
      // overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a flag throws a JsonDataException naming the property and
          // the reader's path, rather than being treated as false.
          led = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("led", "led", reader)
        }

        1 -> {
          deplacement = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("deplacement",
              "deplacement", reader)
        }

        2 -> {
          positionParDefaut = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("positionParDefaut",
              "positionParDefaut", reader)
        }

        3 -> {
          modeAnimal = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("modeAnimal",
              "modeAnimal", reader)
        }

        4 -> {
          resolutionModifiable = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("resolutionModifiable", "resolutionModifiable", reader)
        }

        5 -> {
          inversionImage = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("inversionImage",
              "inversionImage", reader)
        }

        6 -> {
          wifiModifiable = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("wifiModifiable",
              "wifiModifiable", reader)
        }

        7 -> {
          interphonie = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("interphonie",
              "interphonie", reader)
        }

        8 -> {
          enregistrementEnDirect = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("enregistrementEnDirect", "enregistrementEnDirect", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves a name it did not match unconsumed, so the name is skipped first and
          // then its whole value, including any nested object or array. This keeps the reader
          // aligned for the next hasNext call.
          reader.skipValue()
        }
      }
    }
    // The object must be fully consumed before returning, so the reader is positioned after it for
    // any enclosing adapter.
    reader.endObject()
    // Missing-key checks run in parameter order, so only the first absent flag is reported. For
    // example, if both led and modeAnimal are absent, the error names led.
    return CameraDto.CameraCapabilitiesDto(
      led = led ?: throw missingProperty("led", "led", reader),
      deplacement = deplacement ?: throw missingProperty("deplacement", "deplacement", reader),
      positionParDefaut = positionParDefaut ?: throw missingProperty("positionParDefaut",
          "positionParDefaut", reader),
      modeAnimal = modeAnimal ?: throw missingProperty("modeAnimal", "modeAnimal", reader),
      resolutionModifiable = resolutionModifiable ?:
          throw missingProperty("resolutionModifiable", "resolutionModifiable", reader),
      inversionImage = inversionImage ?: throw missingProperty("inversionImage", "inversionImage",
          reader),
      wifiModifiable = wifiModifiable ?: throw missingProperty("wifiModifiable", "wifiModifiable",
          reader),
      interphonie = interphonie ?: throw missingProperty("interphonie", "interphonie", reader),
      enregistrementEnDirect = enregistrementEnDirect ?:
          throw missingProperty("enregistrementEnDirect", "enregistrementEnDirect", reader)
    )
  }

  /**
   * A null value throws here; wrapping the adapter with nullSafe() writes a JSON null instead of
   * calling this method.
   */
  public override fun toJson(writer: JsonWriter, value_: CameraDto.CameraCapabilitiesDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written on every call because every field is a non-null Boolean, so the
    // output always satisfies this adapter's own fromJson.
    writer.beginObject()
    writer.name("led")
    booleanAdapter.toJson(writer, value_.led)

    writer.name("deplacement")
    booleanAdapter.toJson(writer, value_.deplacement)

    writer.name("positionParDefaut")
    booleanAdapter.toJson(writer, value_.positionParDefaut)

    writer.name("modeAnimal")
    booleanAdapter.toJson(writer, value_.modeAnimal)

    writer.name("resolutionModifiable")
    booleanAdapter.toJson(writer, value_.resolutionModifiable)

    writer.name("inversionImage")
    booleanAdapter.toJson(writer, value_.inversionImage)

    writer.name("wifiModifiable")
    booleanAdapter.toJson(writer, value_.wifiModifiable)

    writer.name("interphonie")
    booleanAdapter.toJson(writer, value_.interphonie)

    writer.name("enregistrementEnDirect")
    booleanAdapter.toJson(writer, value_.enregistrementEnDirect)

    writer.endObject()
  }

  /**
   * The capacity 53 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 31 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CameraDto.CameraCapabilitiesDto").append(')') }
}
