/*
 * A singleton usable wherever a (WsErrorDto) -> WsError function is expected, which hands the
 * conversion to toWsError.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import app.mapper.toWsError as asModel

internal object CameraNameErrorMapper : (WsErrorDto) -> WsError {
    override fun invoke(dto: WsErrorDto): WsError = dto.asModel()
}
