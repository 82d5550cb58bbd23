package com.tordavan.epsmobile.core.network.model.camera

/**
 * With Moshi's standard enum adapter, renaming a constant changes the accepted JSON string.
 */
enum class CameraResolutionDto {
    SD,
    HD,
    FULL_HD
}
