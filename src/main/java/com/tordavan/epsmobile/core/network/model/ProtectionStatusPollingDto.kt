/*
 * Models the polling response as two optional blocks, security parameters and shutter state. Each
 * block is read and written by a matching adapter class in this package. Inside a present block
 * every field is required except procedure.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProtectionStatusPollingDto(
    val securityParameters: SecurityParametersDto?,
    val shutterState: ShutterStateDto?
) {
    @JsonClass(generateAdapter = true)
    data class SecurityParametersDto(
        val status: MaintenanceStateDto,
        val mode: ProtectionModeDto,
        val procedure: ProcedureDto?,
    ) {
        @Suppress("unused")
        enum class ProtectionModeDto { TOTAL, PARTIAL, OFF }
    }

    /**
     * Counts and the flag are plain non-null types, so a block missing any of them fails to parse
     * rather than taking a default.
     */
    @JsonClass(generateAdapter = true)
    data class ShutterStateDto(
        val demandStatus: RequestStateDto,
        val globalShuttersStatus: ShutterStatusDto,
        val nbClosedShutters: Int,
        val nbOpenedShutters: Int,
        val allowOpenTemporarily: Boolean,
        val shuttersProperties: List<ShutterProperty>,
    ) {
        @Suppress("unused")
        enum class RequestStateDto { IN_PROGRESS, OK, UNREACHABLE, ERROR }

        @Suppress("unused")
        enum class ShutterStatusDto { OPEN, CLOSE, PARTIALLY_CLOSE }

        @JsonClass(generateAdapter = true)
        data class ShutterProperty(
            val id: String,
            val status: ShutterStatusDto
        )
    }
}
