/*
 * Provides the WsErrorDto-to-WsError conversion as a function value the error mapper can take.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import app.mapper.toWsError as asModel

internal object SetCameraSoundEnabledAsModelReference : (WsErrorDto) -> WsError {
    override fun invoke(p0: WsErrorDto): WsError = p0.asModel()
}
