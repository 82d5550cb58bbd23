/*
 * A stateless singleton function value that turns a WsErrorDto into a WsError through the imported
 * toWsError extension.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import app.mapper.toWsError as asModel

internal object CameraFirmwareErrorMapper : (WsErrorDto) -> WsError {
    override fun invoke(dto: WsErrorDto): WsError = dto.asModel()
}
