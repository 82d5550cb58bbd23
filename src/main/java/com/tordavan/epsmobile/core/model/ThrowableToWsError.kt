package com.tordavan.epsmobile.core.model

/** The [WsError] this failure stands for (see [WsErrorMapper]). */
fun Throwable.toWsError(): WsError = WsErrorMapper.toWsError(this)
