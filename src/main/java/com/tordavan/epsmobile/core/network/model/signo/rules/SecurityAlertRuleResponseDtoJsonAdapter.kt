/*
 * Reads and writes the security-alert rule response with Moshi. Two fields are required, id and
 * isActive: a JSON null for either fails at once, and an absent one fails after endObject.
 * appareilsMobiles is an optional list of mobile devices and stays null when absent. Writing emits
 * the three names in list order.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SecurityAlertRuleResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SecurityAlertRuleResponseDto>() {
  /**
   * The index order must match fromJson's branches: "id" 0, "isActive" 1, "appareilsMobiles" 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "isActive",
      "appareilsMobiles")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Boolean::class.java in Kotlin is the primitive boolean, so the adapter is typed non-null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isActive")

  private val nullableListOfSmartphoneDtoAdapter: JsonAdapter<List<SmartphoneDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SmartphoneDto::class.java),
      emptySet(), "appareilsMobiles")

  /**
   * Booleans are held as Boolean? so that an absent isActive can be told apart from false.
   */
  override fun fromJson(reader: JsonReader): SecurityAlertRuleResponseDto {
    var id: Long? = null
    var isActive: Boolean? = null
    var appareilsMobiles: List<SmartphoneDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null for isActive fails here instead of being taken as false.
        1 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
            "isActive", reader)
        2 -> appareilsMobiles = nullableListOfSmartphoneDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An id or isActive that never appeared fails with missingProperty, naming the field.
    return SecurityAlertRuleResponseDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
        appareilsMobiles = appareilsMobiles
    )
  }

  /**
   * A null value is refused; wrapping the adapter with nullSafe() writes null instead.
   */
  override fun toJson(writer: JsonWriter, value: SecurityAlertRuleResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("appareilsMobiles")
    nullableListOfSmartphoneDtoAdapter.toJson(writer, value.appareilsMobiles)
    writer.endObject()
  }

  /**
   * Capacity 50: 21 for "GeneratedJsonAdapter(", 28 for "SecurityAlertRuleResponseDto" and 1 for
   * ")".
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SecurityAlertRuleResponseDto").append(')') }
}
