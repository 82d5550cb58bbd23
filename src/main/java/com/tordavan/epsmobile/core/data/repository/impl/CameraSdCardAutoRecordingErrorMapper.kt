/*
 * Holds no state, so one shared object serves as the function mapping WsErrorDto to WsError via
 * toWsError.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import app.mapper.toWsError as asModel

internal object CameraSdCardAutoRecordingErrorMapper : (WsErrorDto) -> WsError {
    override fun invoke(dto: WsErrorDto): WsError = dto.asModel()
}
