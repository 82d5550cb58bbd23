/*
 * Reads and writes ShutterStateDto, whose six fields are all required. fromJson loops over the
 * object's keys and maps each through the options list to a branch. That branch decodes the value
 * with the matching field adapter and rejects a null result at once, while unknown keys are
 * skipped with their values. Only after endObject does it build the DTO, throwing missingProperty
 * for the first absent field in constructor order. The shutter list is decoded through a List
 * adapter whose elements are read by the adapter Moshi supplies for ShutterProperty.
 */
package com.tordavan.epsmobile.core.network.model

import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto.ShutterStateDto
import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto.ShutterStateDto.RequestStateDto
import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto.ShutterStateDto.ShutterProperty
import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto.ShutterStateDto.ShutterStatusDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

class ProtectionStatusPollingDto_ShutterStateDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShutterStateDto>() {
    /**
     * Branch numbers in fromJson follow this order, 0 for demandStatus through 5 for
     * shuttersProperties; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("demandStatus", "globalShuttersStatus",
            "nbClosedShutters", "nbOpenedShutters", "allowOpenTemporarily", "shuttersProperties")

    private val demandStatusAdapter: JsonAdapter<RequestStateDto> =
        moshi.adapter(RequestStateDto::class.java, emptySet(), "demandStatus")

    private val globalShuttersStatusAdapter: JsonAdapter<ShutterStatusDto> =
        moshi.adapter(ShutterStatusDto::class.java, emptySet(), "globalShuttersStatus")

    /**
     * One Int adapter serves both nbClosedShutters and nbOpenedShutters; the field name passed
     * here is the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "nbClosedShutters")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "allowOpenTemporarily")

    /**
     * Types.newParameterizedType builds the List<ShutterProperty> type at runtime, because a class
     * literal alone would lose the element type to erasure.
     */
    private val listOfShutterPropertyAdapter: JsonAdapter<List<ShutterProperty>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShutterProperty::class.java), emptySet(), "shuttersProperties")

    /**
     * 64 = 21 prefix characters + 42 for the qualified type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(64) {
                append("GeneratedJsonAdapter(").append("ProtectionStatusPollingDto.ShutterStateDto").append(')')
            }

    override fun fromJson(reader: JsonReader): ShutterStateDto {
        var demandStatus: RequestStateDto? = null
        var globalShuttersStatus: ShutterStatusDto? = null
        // Boxed nullable locals let the final check tell a missing count apart from a real 0.
        var nbClosedShutters: Int? = null
        var nbOpenedShutters: Int? = null
        var allowOpenTemporarily: Boolean? = null
        var shuttersProperties: List<ShutterProperty>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    demandStatus = demandStatusAdapter.fromJson(reader)
                    if (demandStatus == null) {
                        throw JsonUtil.unexpectedNull("demandStatus", "demandStatus",
                                reader)
                    }
                }

                1 -> {
                    globalShuttersStatus = globalShuttersStatusAdapter.fromJson(reader)
                    if (globalShuttersStatus == null) {
                        throw JsonUtil.unexpectedNull("globalShuttersStatus",
                                "globalShuttersStatus", reader)
                    }
                }

                2 -> {
                    // Both counts are stored as read, with no check against each other or against
                    // the size of shuttersProperties.
                    nbClosedShutters = intAdapter.fromJson(reader)
                    if (nbClosedShutters == null) {
                        throw JsonUtil.unexpectedNull("nbClosedShutters", "nbClosedShutters",
                                reader)
                    }
                }

                3 -> {
                    nbOpenedShutters = intAdapter.fromJson(reader)
                    if (nbOpenedShutters == null) {
                        throw JsonUtil.unexpectedNull("nbOpenedShutters", "nbOpenedShutters",
                                reader)
                    }
                }

                4 -> {
                    allowOpenTemporarily = booleanAdapter.fromJson(reader)
                    if (allowOpenTemporarily == null) {
                        throw JsonUtil.unexpectedNull("allowOpenTemporarily",
                                "allowOpenTemporarily", reader)
                    }
                }

                5 -> {
                    // An empty JSON array passes and yields an empty list; the check below fires
                    // only when the adapter returns null.
                    shuttersProperties = listOfShutterPropertyAdapter.fromJson(reader)
                    if (shuttersProperties == null) {
                        throw JsonUtil.unexpectedNull("shuttersProperties",
                                "shuttersProperties", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array too, keeping the reader
                    // positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in constructor order, so with demandStatus and nbOpenedShutters both
        // absent the error names demandStatus.
        return ShutterStateDto(
            demandStatus = demandStatus ?: throw JsonUtil.missingProperty("demandStatus",
                    "demandStatus", reader),
            globalShuttersStatus = globalShuttersStatus ?:
                    throw JsonUtil.missingProperty("globalShuttersStatus", "globalShuttersStatus",
                    reader),
            nbClosedShutters = nbClosedShutters ?: throw JsonUtil.missingProperty("nbClosedShutters",
                    "nbClosedShutters", reader),
            nbOpenedShutters = nbOpenedShutters ?: throw JsonUtil.missingProperty("nbOpenedShutters",
                    "nbOpenedShutters", reader),
            allowOpenTemporarily = allowOpenTemporarily ?:
                    throw JsonUtil.missingProperty("allowOpenTemporarily", "allowOpenTemporarily",
                    reader),
            shuttersProperties = shuttersProperties ?:
                    throw JsonUtil.missingProperty("shuttersProperties", "shuttersProperties", reader),
        )
    }

    /**
     * Writes all six fields in options order; a null value must be handled by the caller or by
     * wrapping this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ShutterStateDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("demandStatus")
        demandStatusAdapter.toJson(writer, value.demandStatus)
        writer.name("globalShuttersStatus")
        globalShuttersStatusAdapter.toJson(writer, value.globalShuttersStatus)
        writer.name("nbClosedShutters")
        intAdapter.toJson(writer, value.nbClosedShutters)
        writer.name("nbOpenedShutters")
        intAdapter.toJson(writer, value.nbOpenedShutters)
        writer.name("allowOpenTemporarily")
        booleanAdapter.toJson(writer, value.allowOpenTemporarily)
        writer.name("shuttersProperties")
        listOfShutterPropertyAdapter.toJson(writer, value.shuttersProperties)
        writer.endObject()
    }
}
