/*
 * Converts ChangeProtectionResponseDto to and from JSON objects keyed idAction and idDemand.
 * Reading records in a bit mask which keys appeared. With both present it calls the constructor
 * directly. Otherwise it calls a cached defaults constructor, found by reflection, with the mask
 * so that absent fields get their default of 0. Writing always emits both keys.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangeProtectionResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangeProtectionResponseDto>() {
  /**
   * Indices 0 and 1 map to the idAction and idDemand branches in fromJson.
   */
  private val options: Options = Options.of("idAction", "idDemand")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "idAction")

  @Volatile
  private var cachedConstructor: Constructor<ChangeProtectionResponseDto>? = null

  override fun fromJson(reader: JsonReader): ChangeProtectionResponseDto {
    // Every bit starts set; reading idAction clears bit 0 and reading idDemand clears bit 1, so a
    // bit still set marks a field that takes its default.
    var mask0 = -1
    var idAction: Int? = 0
    var idDemand: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          idAction = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idAction", "idAction",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          idDemand = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idDemand", "idDemand",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // With both keys read the mask is 0xfffffffc. If only idAction is present the mask stays
    // 0xfffffffe, so the defaults constructor gives idDemand 0.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ChangeProtectionResponseDto(
          idAction = idAction!!,
          idDemand = idDemand!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ChangeProtectionResponseDto> =
          this.cachedConstructor ?:
          ChangeProtectionResponseDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Caching keeps the reflective lookup from repeating on later calls, and the
              // volatile field makes the stored reference visible across threads.
              this.cachedConstructor = it
          }
      localConstructor.newInstance(
          idAction,
          idDemand,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ChangeProtectionResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idAction")
    intAdapter.toJson(writer, value.idAction)
    writer.name("idDemand")
    intAdapter.toJson(writer, value.idDemand)
    writer.endObject()
  }

  /**
   * 49 is the exact length of the built text.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ChangeProtectionResponseDto").append(')') }
}
