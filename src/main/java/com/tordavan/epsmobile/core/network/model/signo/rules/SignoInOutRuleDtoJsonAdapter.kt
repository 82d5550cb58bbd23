/*
 * Converts SignoInOutRuleDto to and from JSON while keeping its default values. fromJson records
 * in a bitmask which properties appeared. When both are present it calls the normal constructor.
 * Otherwise it uses Kotlin's default-argument constructor, found once by reflection and cached, so
 * omitted properties get their declared defaults.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SignoInOutRuleDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignoInOutRuleDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "active")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val activeAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "active")

  @Volatile
  private var constructorRef: Constructor<SignoInOutRuleDto>? = null


  override fun fromJson(reader: JsonReader): SignoInOutRuleDto {
    var id: String? = null
    var active: Boolean? = false
    // Bit 0 stands for id and bit 1 for active, and a set bit means "use the default". Starting at
    // -1 sets every bit, and each branch clears its own.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id won't be null
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // 0xfffffffe has every bit set except bit 0, so this marks id as read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // active won't be null
          active = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
              "active", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bit 0 and bit 1 are cleared. For example, {"active":true} leaves mask0
    // at 0xfffffffd, so the else branch runs and id takes its default "0".
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters required by the canonical constructor are present
      SignoInOutRuleDto(id = id!!, active = active!!)
    } else {
      val localConstructor = this.constructorRef ?:
          SignoInOutRuleDto::class.java.getDeclaredConstructor(String::class.java, Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the constructor which arguments to replace with defaults, so a null id is
      // ignored when bit 0 is set. The trailing null fills the marker parameter.
      localConstructor.newInstance(id, active, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SignoInOutRuleDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("active")
    activeAdapter.toJson(writer, value.active)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SignoInOutRuleDto").append(')') }
}
