/*
 * Turns the DTO-to-model error mapping into a singleton function object passed to the error
 * mapper.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import app.mapper.toWsError as asModel

internal object RefreshCamerasAsModelReference : (WsErrorDto) -> WsError {
    override fun invoke(p0: WsErrorDto): WsError = p0.asModel()
}
