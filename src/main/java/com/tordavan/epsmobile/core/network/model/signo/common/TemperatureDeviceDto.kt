/*
 * Temperature device model with id, label, device type, activation status and favorite flag;
 * @JsonClass has Moshi generate its JSON adapter.
 */
package com.tordavan.epsmobile.core.network.model.signo.common

import com.tordavan.epsmobile.core.network.model.DeviceTypeDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemperatureDeviceDto(
    val id: Long,
    val label: String,
    val type: DeviceTypeDto,
    val status: Status,
    val favorite: Boolean
) {
    enum class Status { ACTIVATED, NOT_ACTIVATED }
}
