/*
 * Reads and writes one TemperatureAlert as a JSON object. id, zone, date and temperature are
 * required. A JSON null for one of them fails at once while reading, and a key that never appears
 * fails when the object is built after the loop. The other four fields accept null or absence.
 * Unknown keys are skipped, and toJson emits all eight keys in a fixed order.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.models.signo.JournalItemType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class HomepageTemperature_TemperatureAlertJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomepageTemperature.TemperatureAlert>() {
	/**
	 * Indices 0 to 7 follow this order and must match the branches in fromJson; for example,
	 * "temperature" is index 4.
	 */
	private val options = JsonReader.Options.of(
		"id",
		"zone",
		"date",
		"labelDetecteur",
		"temperature",
		"deviceType",
		"label",
		"typeTimeLineItem",
	)

	/**
	 * Shared by id and date. Any null it returns is rejected by the unexpectedNull checks in
	 * fromJson.
	 */
	private val longAdapter = moshi.adapter<Long>(
		Long::class.javaPrimitiveType!!,
		emptySet(),
		"id",
	)

	private val stringAdapter = moshi.adapter<String>(
		String::class.java,
		emptySet(),
		"zone",
	)

	/**
	 * Shared by labelDetecteur and label, both of which may stay null.
	 */
	private val nullableStringAdapter = moshi.adapter<String?>(
		String::class.java,
		emptySet(),
		"labelDetecteur",
	)

	private val floatAdapter = moshi.adapter<Float>(
		Float::class.javaPrimitiveType!!,
		emptySet(),
		"temperature",
	)

	private val nullableDeviceTypeAdapter = moshi.adapter<DeviceType?>(
		DeviceType::class.java,
		emptySet(),
		"deviceType",
	)

	private val nullableJournalItemTypeAdapter = moshi.adapter<JournalItemType?>(
		JournalItemType::class.java,
		emptySet(),
		"typeTimeLineItem",
	)

	/**
	 * 58 is the exact length: 21 for "GeneratedJsonAdapter(", 36 for
	 * "HomepageTemperature.TemperatureAlert" and 1 for ")".
	 */
	override fun toString(): String =
		buildString(58) {
			append("GeneratedJsonAdapter(")
			append("HomepageTemperature.TemperatureAlert")
			append(')')
		}

	override fun fromJson(reader: JsonReader): HomepageTemperature.TemperatureAlert {
		// The locals are nullable even for required fields, so a key that never appeared can be
		// detected once the object ends.
		var id: Long? = null
		var zone: String? = null
		var date: Long? = null
		var labelDetecteur: String? = null
		var temperature: Float? = null
		var deviceType: DeviceType? = null
		var label: String? = null
		var typeTimeLineItem: JournalItemType? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					id = longAdapter.fromJson(reader)
					// A key present with a null value fails here with unexpectedNull. This differs
					// from an absent key, which fails later with missingProperty. For example,
					// {"id":null} fails at this point, whereas {} fails when the alert is built.
					if (id == null) {
						throw unexpectedNull(
							"id",
							"id",
							reader,
						)
					}
				}

				1 -> {
					zone = stringAdapter.fromJson(reader)
					if (zone == null) {
						throw unexpectedNull(
							"zone",
							"zone",
							reader,
						)
					}
				}

				2 -> {
					date = longAdapter.fromJson(reader)
					if (date == null) {
						throw unexpectedNull(
							"date",
							"date",
							reader,
						)
					}
				}

				// Optional: an absent key or a JSON null both leave null.
				3 -> {
					labelDetecteur = nullableStringAdapter.fromJson(reader)
				}

				4 -> {
					temperature = floatAdapter.fromJson(reader)
					if (temperature == null) {
						throw unexpectedNull(
							"temperature",
							"temperature",
							reader,
						)
					}
				}

				5 -> {
					deviceType = nullableDeviceTypeAdapter.fromJson(reader)
				}

				6 -> {
					label = nullableStringAdapter.fromJson(reader)
				}

				7 -> {
					typeTimeLineItem = nullableJournalItemTypeAdapter.fromJson(reader)
				}

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// The name must be skipped before the value, because selectName leaves an
					// unmatched name unconsumed.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Arguments are evaluated in order. With several required keys missing, the error names
		// the first of id, zone, date and temperature; for {"zone":"A"} it reports id.
		return HomepageTemperature.TemperatureAlert(
			id =
			id
				?: throw missingProperty(
					"id",
					"id",
					reader,
				),
			zone =
			zone
				?: throw missingProperty(
					"zone",
					"zone",
					reader,
				),
			date =
			date
				?: throw missingProperty(
					"date",
					"date",
					reader,
				),
			labelDetecteur = labelDetecteur,
			temperature =
			temperature
				?: throw missingProperty(
					"temperature",
					"temperature",
					reader,
				),
			deviceType = deviceType,
			label = label,
			typeTimeLineItem = typeTimeLineItem,
		)
	}

	override fun toJson(
		writer: JsonWriter,
		value: HomepageTemperature.TemperatureAlert?,
	) {
		// Only the top-level value is refused when null; use nullSafe() for nullable writes.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		// All eight keys are written, with null optional fields passed to their adapters as null.
		writer.beginObject()
		writer.name("id")
		longAdapter.toJson(
			writer,
			value.id,
		)

		writer.name("zone")
		stringAdapter.toJson(
			writer,
			value.zone,
		)

		writer.name("date")
		longAdapter.toJson(
			writer,
			value.date,
		)

		writer.name("labelDetecteur")
		nullableStringAdapter.toJson(
			writer,
			value.labelDetecteur,
		)

		writer.name("temperature")
		floatAdapter.toJson(
			writer,
			value.temperature,
		)

		writer.name("deviceType")
		nullableDeviceTypeAdapter.toJson(
			writer,
			value.deviceType,
		)

		writer.name("label")
		nullableStringAdapter.toJson(
			writer,
			value.label,
		)

		writer.name("typeTimeLineItem")
		nullableJournalItemTypeAdapter.toJson(
			writer,
			value.typeTimeLineItem,
		)

		writer.endObject()
	}
}
