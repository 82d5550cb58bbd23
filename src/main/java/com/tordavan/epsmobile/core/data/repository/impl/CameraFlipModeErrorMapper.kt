/*
 * Maps a WsErrorDto to a WsError with no extra handling of its own, calling toWsError under its
 * asModel alias.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import app.mapper.toWsError as asModel

internal object CameraFlipModeErrorMapper : (WsErrorDto) -> WsError {
    override fun invoke(dto: WsErrorDto): WsError = dto.asModel()
}
