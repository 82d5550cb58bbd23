/*
 * Converts a network WsErrorDto into the WsError model by passing it straight to toWsError, which
 * is imported here as asModel.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import app.mapper.toWsError as asModel

internal object CameraAnimalModeErrorMapper : (WsErrorDto) -> WsError {
    override fun invoke(dto: WsErrorDto): WsError = dto.asModel()
}
