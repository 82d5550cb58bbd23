/*
 * Throws whatever the repository's error mapper builds from a failure, so this never returns
 * normally.
 */
package com.tordavan.epsmobile.core.data.repository.impl

internal fun CameraRepositoryImpl.getPublicRecordingAuthorizationFlowError(e: Throwable): Nothing =
    throw errorMapper.toWsError(e, GetPublicRecordingAuthorizationFlowAsModelReference)
