/*
 * Reads and writes SecurityParametersDto, requiring status and mode while letting procedure be
 * absent or null. Each key is matched by index against the options list and decoded by the Moshi
 * adapter fetched for its type, and unknown keys are skipped. Required fields are checked twice.
 * An explicit JSON null fails at once with unexpectedNull. A key that never appears fails only
 * after the whole object is consumed, with missingProperty.
 */
package com.tordavan.epsmobile.core.network.model

import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto.SecurityParametersDto
import com.tordavan.epsmobile.core.network.model.ProtectionStatusPollingDto.SecurityParametersDto.ProtectionModeDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class ProtectionStatusPollingDto_SecurityParametersDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SecurityParametersDto>() {
    /**
     * Positions here are the branch numbers in fromJson: status 0, mode 1, procedure 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "mode",
            "procedure")

    private val statusAdapter: JsonAdapter<MaintenanceStateDto> =
        moshi.adapter(MaintenanceStateDto::class.java, emptySet(), "status")

    private val modeAdapter: JsonAdapter<ProtectionModeDto> =
        moshi.adapter(ProtectionModeDto::class.java, emptySet(), "mode")

    private val nullableProcedureDtoAdapter: JsonAdapter<ProcedureDto?> =
        moshi.adapter(ProcedureDto::class.java, emptySet(), "procedure")

    /**
     * 70 = 21 prefix characters + 48 for the qualified type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(70) {
                append("GeneratedJsonAdapter(").append("ProtectionStatusPollingDto.SecurityParametersDto").append(')')
            }

    override fun fromJson(reader: JsonReader): SecurityParametersDto {
        // Locals start null, so after the loop a null means the key was never seen; key order in
        // the JSON therefore does not matter.
        var status: MaintenanceStateDto? = null
        var mode: ProtectionModeDto? = null
        var procedure: ProcedureDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw JsonUtil.unexpectedNull("status", "status", reader)
                    }
                }

                1 -> {
                    mode = modeAdapter.fromJson(reader)
                    if (mode == null) {
                        throw JsonUtil.unexpectedNull("mode", "mode", reader)
                    }
                }

                2 -> procedure = nullableProcedureDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so with both status and mode absent the error names
        // status.
        return SecurityParametersDto(
            status = status ?: throw JsonUtil.missingProperty("status", "status", reader),
            mode = mode ?: throw JsonUtil.missingProperty("mode", "mode", reader),
            procedure = procedure,
        )
    }

    /**
     * The procedure name is always written, and its value goes to the nullable adapter even when
     * it is null.
     */
    override fun toJson(writer: JsonWriter, value: SecurityParametersDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("mode")
        modeAdapter.toJson(writer, value.mode)
        writer.name("procedure")
        nullableProcedureDtoAdapter.toJson(writer, value.procedure)
        writer.endObject()
    }
}
