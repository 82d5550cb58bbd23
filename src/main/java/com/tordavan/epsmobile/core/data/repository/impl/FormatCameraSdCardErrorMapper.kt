/*
 * Function object that converts a WsErrorDto into the domain WsError by delegating to toWsError.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import app.mapper.toWsError as asModel
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto

internal object FormatCameraSdCardErrorMapper : Function1<WsErrorDto, WsError> {
    override fun invoke(dto: WsErrorDto): WsError = dto.asModel()
}
