/*
 * Converts temperature device DTOs into TemperatureDevice entities for temperature rules; a null
 * collection becomes an empty list.
 */
package app.signo.mapping

import com.tordavan.epsmobile.core.network.model.signo.common.TemperatureDeviceDto
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice

class TemperatureDeviceMapper {
    fun toTemperatureDevices(devices: Collection<TemperatureDeviceDto>?) =
        devices?.map {
            TemperatureDevice(
                id = it.id,
                label = it.label,
                type = it.type?.let { type -> DeviceType.valueOf(type.name) } ?: DeviceType.UNKNOWN,
                activated = it.status == TemperatureDeviceDto.Status.ACTIVATED,
                favorite = it.favorite
            )
        } ?: listOf()
}
