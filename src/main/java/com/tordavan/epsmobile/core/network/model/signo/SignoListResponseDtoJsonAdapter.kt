/*
 * Reads and writes SignoListResponseDto as a JSON object of eight keys, each holding a list. Every
 * list is delegated to a list adapter that is resolved once from the given Moshi instance when
 * this adapter is built. fromJson matches keys by their position in options and skips any key it
 * does not know. toJson writes all eight keys in a fixed order, even when a list is null.
 */
package com.tordavan.epsmobile.core.network.model.signo

import com.tordavan.epsmobile.core.network.model.signo.common.SmartphoneDto
import com.tordavan.epsmobile.core.network.model.signo.rules.InOutRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.IpLinkRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.SecurityAlertRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.ShutterLinkRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TechnicalDefectRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.TemperatureRuleResponseDto
import com.tordavan.epsmobile.core.network.model.signo.rules.WaterRuleResponseDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SignoListResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignoListResponseDto>() {
  /**
   * selectName returns indices in this order: inOutNotifications is 0 and mobilesEnroles is 7.
   * Reordering or inserting a name means renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "inOutNotifications",
      "temperatureNotifications",
      "waterNotifications",
      "ipLiaisonNotifications",
      "shutterLiaisonNotifications",
      "defectNotifications",
      "securityNotifications",
      "mobilesEnroles"
  )

  /**
   * Each list adapter is requested with a parameterized List type and no qualifier annotations.
   * The trailing string is passed to Moshi as the field name.
   */
  private val inOutNotificationsAdapter: JsonAdapter<List<InOutRuleResponseDto>> =
      moshi.adapter<List<InOutRuleResponseDto>>(Types.newParameterizedType(List::class.java, InOutRuleResponseDto::class.java), emptySet(),
      "inOutNotifications")

  private val temperatureNotificationsAdapter:
      JsonAdapter<List<TemperatureRuleResponseDto>> = moshi.adapter<List<TemperatureRuleResponseDto>>(Types.newParameterizedType(List::class.java,
      TemperatureRuleResponseDto::class.java), emptySet(), "temperatureNotifications")

  private val waterNotificationsAdapter: JsonAdapter<List<WaterRuleResponseDto>> =
      moshi.adapter<List<WaterRuleResponseDto>>(Types.newParameterizedType(List::class.java, WaterRuleResponseDto::class.java), emptySet(),
          "waterNotifications")

  private val ipLiaisonNotificationsAdapter: JsonAdapter<List<IpLinkRuleResponseDto>> =
      moshi.adapter<List<IpLinkRuleResponseDto>>(Types.newParameterizedType(List::class.java, IpLinkRuleResponseDto::class.java), emptySet(),
          "ipLiaisonNotifications")

  private val shutterLiaisonNotificationsAdapter:
      JsonAdapter<List<ShutterLinkRuleResponseDto>> = moshi.adapter<List<ShutterLinkRuleResponseDto>>(Types.newParameterizedType(List::class.java,
      ShutterLinkRuleResponseDto::class.java), emptySet(), "shutterLiaisonNotifications")

  private val defectNotificationsAdapter:
      JsonAdapter<List<TechnicalDefectRuleResponseDto>> = moshi.adapter<List<TechnicalDefectRuleResponseDto>>(Types.newParameterizedType(List::class.java,
      TechnicalDefectRuleResponseDto::class.java), emptySet(), "defectNotifications")

  private val securityNotificationsAdapter:
      JsonAdapter<List<SecurityAlertRuleResponseDto>> = moshi.adapter<List<SecurityAlertRuleResponseDto>>(Types.newParameterizedType(List::class.java,
      SecurityAlertRuleResponseDto::class.java), emptySet(), "securityNotifications")

  private val mobilesEnrolesAdapter: JsonAdapter<List<SmartphoneDto>> =
      moshi.adapter<List<SmartphoneDto>>(Types.newParameterizedType(List::class.java, SmartphoneDto::class.java), emptySet(), "mobilesEnroles")

  /**
   * Every field starts null and stays null when its key is absent, so an empty object yields a DTO
   * of nulls rather than an error. A key repeated in the JSON overwrites its earlier value.
   */
  override fun fromJson(reader: JsonReader): SignoListResponseDto {
    var inOutNotifications: List<InOutRuleResponseDto>? = null
    var temperatureNotifications: List<TemperatureRuleResponseDto>? = null
    var waterNotifications: List<WaterRuleResponseDto>? = null
    var ipLiaisonNotifications: List<IpLinkRuleResponseDto>? = null
    var shutterLiaisonNotifications: List<ShutterLinkRuleResponseDto>? = null
    var defectNotifications: List<TechnicalDefectRuleResponseDto>? = null
    var securityNotifications: List<SecurityAlertRuleResponseDto>? = null
    var mobilesEnroles: List<SmartphoneDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For a name not in options, -1 is returned. Both the name and its value must be consumed so
      // the reader lands on the next key.
      when (reader.selectName(options)) {
        // No null check follows, so whatever the list adapter returns is stored as is, matching
        // the nullable DTO fields.
        0 -> inOutNotifications = inOutNotificationsAdapter.fromJson(reader)
        1 -> temperatureNotifications = temperatureNotificationsAdapter.fromJson(reader)
        2 -> waterNotifications = waterNotificationsAdapter.fromJson(reader)
        3 -> ipLiaisonNotifications = ipLiaisonNotificationsAdapter.fromJson(reader)
        4 -> shutterLiaisonNotifications = shutterLiaisonNotificationsAdapter.fromJson(reader)
        5 -> defectNotifications = defectNotificationsAdapter.fromJson(reader)
        6 -> securityNotifications = securityNotificationsAdapter.fromJson(reader)
        7 -> mobilesEnroles = mobilesEnrolesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace lets a caller reading an enclosing structure continue from the
    // next token.
    reader.endObject()
    return SignoListResponseDto(
        inOutNotifications = inOutNotifications,
        temperatureNotifications = temperatureNotifications,
        waterNotifications = waterNotifications,
        ipLiaisonNotifications = ipLiaisonNotifications,
        shutterLiaisonNotifications = shutterLiaisonNotifications,
        defectNotifications = defectNotifications,
        securityNotifications = securityNotifications,
        mobilesEnroles = mobilesEnroles
    )
  }

  /**
   * A null DTO is rejected. A nullable slot must use this adapter's nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: SignoListResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in the same order as options. A null list is handed to its list adapter
    // rather than omitted.
    writer.name("inOutNotifications")
    inOutNotificationsAdapter.toJson(writer, value_.inOutNotifications)
    writer.name("temperatureNotifications")
    temperatureNotificationsAdapter.toJson(writer, value_.temperatureNotifications)
    writer.name("waterNotifications")
    waterNotificationsAdapter.toJson(writer, value_.waterNotifications)
    writer.name("ipLiaisonNotifications")
    ipLiaisonNotificationsAdapter.toJson(writer, value_.ipLiaisonNotifications)
    writer.name("shutterLiaisonNotifications")
    shutterLiaisonNotificationsAdapter.toJson(writer, value_.shutterLiaisonNotifications)
    writer.name("defectNotifications")
    defectNotificationsAdapter.toJson(writer, value_.defectNotifications)
    writer.name("securityNotifications")
    securityNotificationsAdapter.toJson(writer, value_.securityNotifications)
    writer.name("mobilesEnroles")
    mobilesEnrolesAdapter.toJson(writer, value_.mobilesEnroles)
    writer.endObject()
  }

  /**
   * 42 is the exact result length: 21 characters for the prefix, 20 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SignoListResponseDto").append(')')
  }
}
