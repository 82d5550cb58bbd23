/*
 * Turns a JSON object into a ProtectionStatusPollingDto and back, handing each block to an adapter
 * obtained from the Moshi instance at construction. Reading walks the object's keys once, matching
 * them against a fixed name list and skipping anything else. Both blocks stay null when absent, so
 * an empty object yields a DTO with two nulls. Writing emits both names in a fixed order.
 */
package com.tordavan.epsmobile.core.network.model

import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto.SecurityParametersDto
import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto.ShutterStateDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProtectionStatusPollingDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProtectionStatusPollingDto>() {
    /**
     * The index selectName returns is a position in this list, so reordering it means renumbering
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("securityParameters", "shutterState")

    private val nullableSecurityParametersDtoAdapter:
            JsonAdapter<SecurityParametersDto?> =
        moshi.adapter(SecurityParametersDto::class.java, emptySet(), "securityParameters")

    private val shutterStateDtoAdapter: JsonAdapter<ShutterStateDto?> =
        moshi.adapter(ShutterStateDto::class.java, emptySet(), "shutterState")

    /**
     * Capacity 48 is the exact length: 21 characters for the prefix with its parenthesis, 26 for
     * the type name, 1 for the closing one.
     */
    override fun toString(): String = buildString(48) {
                append("GeneratedJsonAdapter(").append("ProtectionStatusPollingDto").append(')')
            }

    override fun fromJson(reader: JsonReader): ProtectionStatusPollingDto {
        var securityParameters: SecurityParametersDto? = null
        var shutterState: ShutterStateDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> securityParameters = nullableSecurityParametersDtoAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                1 -> shutterState = shutterStateDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProtectionStatusPollingDto(
            securityParameters = securityParameters,
            shutterState = shutterState,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProtectionStatusPollingDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("securityParameters")
        nullableSecurityParametersDtoAdapter.toJson(writer, value.securityParameters)
        writer.name("shutterState")
        shutterStateDtoAdapter.toJson(writer, value.shutterState)
        writer.endObject()
    }
}
