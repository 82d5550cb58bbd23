/*
 * Converts ValveStateResponse to and from JSON objects by hand, without reflection. Construction
 * looks up one child adapter per field type from the given Moshi instance, and both directions
 * reuse them. Reading collects fields into local nullable slots in whatever order the keys arrive,
 * skips unknown keys, and builds the object only after the closing brace, so the two required
 * fields can be checked once. Writing emits every field in a fixed order, nulls included.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.water.CloseType
import com.tordavan.epsmobile.models.water.ValveAction
import com.tordavan.epsmobile.models.water.ValveMode
import com.tordavan.epsmobile.models.water.ValveSensorState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValveStateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValveStateResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("valveStatus", "sensorStatus",
            "valveMode", "securityClosed", "valveSecurityCloseType", "nextActionType",
            "nextActionDate", "averageConsumption", "waterPrice")

    private val nullableServiceStateAdapter: JsonAdapter<ServiceState?> =
            moshi.adapter(ServiceState::class.java, emptySet(), "valveStatus")

    private val nullableValveSensorStateAdapter: JsonAdapter<ValveSensorState?> =
            moshi.adapter(ValveSensorState::class.java, emptySet(), "sensorStatus")

    private val valveModeAdapter: JsonAdapter<ValveMode> = moshi.adapter(ValveMode::class.java,
            emptySet(), "valveMode")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "securityClosed")

    private val nullableCloseTypeAdapter: JsonAdapter<CloseType?> =
            moshi.adapter(CloseType::class.java, emptySet(), "valveSecurityCloseType")

    private val nullableValveActionAdapter: JsonAdapter<ValveAction?> =
            moshi.adapter(ValveAction::class.java, emptySet(), "nextActionType")

    /**
     * javaObjectType asks for the boxed Long, so the adapter can carry null; the same holds for
     * the Float adapter below.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "nextActionDate")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "averageConsumption")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "waterPrice")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ValveStateResponse").append(')') }

    /**
     * Every slot starts as null, so a key absent from the input leaves its field null, and for the
     * optional fields that is the result.
     */
    override fun fromJson(reader: JsonReader): ValveStateResponse {
        var valveStatus: ServiceState? = null
        var sensorStatus: ValveSensorState? = null
        var valveMode: ValveMode? = null
        var securityClosed: Boolean? = null
        var valveSecurityCloseType: CloseType? = null
        var nextActionType: ValveAction? = null
        var nextActionDate: Long? = null
        var averageConsumption: Float? = null
        var waterPrice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 when
            // the key is not listed.
            when (reader.selectName(options)) {
                0 ->
                    valveStatus = nullableServiceStateAdapter.fromJson(reader)

                1 ->
                    sensorStatus = nullableValveSensorStateAdapter.fromJson(reader)

                // A key present with an explicit null value fails here, at once, because the field
                // is required.
                2 ->
                    valveMode = valveModeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("valveMode", "valveMode", reader)

                // The value is read into a local before assignment so that a JSON null can be told
                // apart from a missing key, which is only checked after the loop.
                3 -> {
                    val closed = booleanAdapter.fromJson(reader)
                    if (closed == null) {
                        throw Util.unexpectedNull("securityClosed", "securityClosed", reader)
                    }
                    securityClosed = closed
                }
                4 ->
                    valveSecurityCloseType = nullableCloseTypeAdapter.fromJson(reader)

                5 ->
                    nextActionType = nullableValveActionAdapter.fromJson(reader)

                6 ->
                    nextActionDate = nullableLongAdapter.fromJson(reader)

                7 ->
                    averageConsumption = nullableFloatAdapter.fromJson(reader)

                8 ->
                    waterPrice = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their whole value, nested objects and
                    // arrays included, so extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader is left positioned after this object for
        // any outer parser.
        reader.endObject()
        // A missing valveMode or securityClosed key throws missingProperty here; for example,
        // {"valveMode":"X"} with no securityClosed key passes the loop but fails at this point.
        return ValveStateResponse(
            valveStatus = valveStatus,
            sensorStatus = sensorStatus,
            valveMode = valveMode ?: throw Util.missingProperty("valveMode", "valveMode", reader),
            securityClosed = securityClosed ?: throw Util.missingProperty("securityClosed",
                    "securityClosed", reader),
            valveSecurityCloseType = valveSecurityCloseType,
            nextActionType = nextActionType,
            nextActionDate = nextActionDate,
            averageConsumption = averageConsumption,
            waterPrice = waterPrice
        )
    }

    /**
     * Passing a null value is rejected instead of written; callers needing that must wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ValveStateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields are handed to their adapters even when null, so whether a null entry
        // appears in the output depends on the writer's null settings.
        writer.beginObject()
        writer.name("valveStatus")
        nullableServiceStateAdapter.toJson(writer, value_.valveStatus)
        writer.name("sensorStatus")
        nullableValveSensorStateAdapter.toJson(writer, value_.sensorStatus)
        writer.name("valveMode")
        valveModeAdapter.toJson(writer, value_.valveMode)
        writer.name("securityClosed")
        booleanAdapter.toJson(writer, value_.securityClosed)
        writer.name("valveSecurityCloseType")
        nullableCloseTypeAdapter.toJson(writer, value_.valveSecurityCloseType)
        writer.name("nextActionType")
        nullableValveActionAdapter.toJson(writer, value_.nextActionType)
        writer.name("nextActionDate")
        nullableLongAdapter.toJson(writer, value_.nextActionDate)
        writer.name("averageConsumption")
        nullableFloatAdapter.toJson(writer, value_.averageConsumption)
        writer.name("waterPrice")
        nullableStringAdapter.toJson(writer, value_.waterPrice)
        writer.endObject()
    }
}
