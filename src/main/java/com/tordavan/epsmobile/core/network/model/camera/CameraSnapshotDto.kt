/*
 * Holds required stream and extension strings and an optional version, marked for a generated
 * Moshi adapter.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraSnapshotDto(
    val stream: String,
    val extension: String,
    val version: String?
)
