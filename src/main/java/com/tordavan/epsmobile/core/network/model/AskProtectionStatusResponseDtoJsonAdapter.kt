/*
 * Reads and writes the four-int protection response, where idAction and idDemand may be absent and
 * fall back to their Kotlin defaults. fromJson records which of those two were seen in a bit mask.
 * When both were seen, it calls the normal constructor. Otherwise it calls the class's synthetic
 * defaults constructor via reflection and passes the mask so that the defaults are applied. nbDays
 * and nbHours are required on both paths. The reflected constructor is looked up lazily and
 * cached.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class AskProtectionStatusResponseDtoJsonAdapter : JsonAdapter<AskProtectionStatusResponseDto> {
  private val options: JsonReader.Options

  private val intAdapter: JsonAdapter<Int>

  /**
   * Volatile so a constructor cached by one thread is visible to others; a race only causes a
   * second identical lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AskProtectionStatusResponseDto>? = null

  public constructor(moshi: Moshi) {
    this.options = JsonReader.Options.of("idAction", "idDemand", "nbDays", "nbHours")
    this.intAdapter = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "idAction")
  }

  public override fun fromJson(reader: JsonReader): AskProtectionStatusResponseDto {
    var idAction: Int = 0
    var idDemand: Int = 0
    var nbDays: Int? = null
    var nbHours: Int? = null
    // One bit per defaulted parameter, cleared once that parameter has been read
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          idAction = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idAction",
              "idAction", reader)
          // Clearing bit 0 marks idAction as supplied; idDemand clears bit 1 the same way.
          mask = mask and 1.inv()
        }
        1 -> {
          idDemand = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("idDemand",
              "idDemand", reader)
          mask = mask and 2.inv()
        }
        2 -> nbDays = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("nbDays", "nbDays",
            reader)
        3 -> nbHours = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("nbHours", "nbHours",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting at -1 (all bits set), clearing bits 0 and 1 gives -4. For example, a JSON body with
    // only idAction gives -2, whose bit 1 tells the defaults constructor to use the default for
    // idDemand.
    if (mask == -4) {
      // Both defaulted parameters were present, so the primary constructor is enough
      return AskProtectionStatusResponseDto(
          idAction = idAction,
          idDemand = idDemand,
          nbDays = nbDays ?: throw JsonUtil.missingProperty("nbDays", "nbDays", reader),
          nbHours = nbHours ?: throw JsonUtil.missingProperty("nbHours", "nbHours", reader)
      )
    }
    // Otherwise go through the synthetic defaults constructor, passing the mask
    val localConstructor = this.constructorRef ?: AskProtectionStatusResponseDto::class.java
        .getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The arguments are the four values, then the mask, then null for the marker parameter; the
    // zero locals stand in for any defaulted slot.
    return localConstructor.newInstance(
        idAction,
        idDemand,
        nbDays ?: throw JsonUtil.missingProperty("nbDays", "nbDays", reader),
        nbHours ?: throw JsonUtil.missingProperty("nbHours", "nbHours", reader),
        mask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AskProtectionStatusResponseDto?) {
    if (value_ == null) {
      // A null value is refused here; wrap with nullSafe() to support it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idAction")
    this.intAdapter.toJson(writer, value_.idAction)
    writer.name("idDemand")
    this.intAdapter.toJson(writer, value_.idDemand)
    writer.name("nbDays")
    this.intAdapter.toJson(writer, value_.nbDays)
    writer.name("nbHours")
    this.intAdapter.toJson(writer, value_.nbHours)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(AskProtectionStatusResponseDto)")
  }
}
