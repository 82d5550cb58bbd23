/*
 * Gives the error mapper a function object that turns a WsErrorDto into a WsError model.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import app.mapper.toWsError as asModel

internal object IsCameraFirmwareUpdateFinishedAsModelReference : (WsErrorDto) -> WsError {
    override fun invoke(p0: WsErrorDto): WsError = p0.asModel()
}
