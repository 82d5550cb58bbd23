/*
 * Converts a WsErrorDto to a WsError through toWsError, the same conversion the other error
 * mappers here use.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import app.mapper.toWsError as asModel
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto

internal object FormatCameraSdCardWithActivationErrorMapper : Function1<WsErrorDto, WsError> {
    override fun invoke(dto: WsErrorDto): WsError = dto.asModel()
}
