/*
 * Converts a WsErrorDto into a WsError through toWsError, as a function object that
 * errorMapper.toWsError can take.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import app.mapper.toWsError as asModel
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto

internal object CameraGlobalConfigErrorMapper : Function1<WsErrorDto, WsError> {
    override fun invoke(dto: WsErrorDto): WsError = dto.asModel()
}
