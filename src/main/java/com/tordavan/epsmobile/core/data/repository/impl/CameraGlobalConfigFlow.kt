package com.tordavan.epsmobile.core.data.repository.impl

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Emits the stored camera global config, fetching it first when none is stored yet.
 * Errors are rethrown after mapping through the repository's error handler.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun CameraRepositoryImpl.getCameraGlobalConfigFlow(sessionId: String) =
    flow { emit(sessionPreferences.cameraGlobalConfig.firstOrNull() != null) }
        .flatMapLatest { isStored ->
            if (!isStored) {
                // A throw here reaches the catch below and is rethrown as the mapped error.
                refreshCameraGlobalConfig(sessionId)
            }
            // Never emits null, so if nothing is stored yet, collection waits until a value
            // appears.
            sessionPreferences.cameraGlobalConfig.filterNotNull()
        }
        .catch { throw errorMapper.toWsError(it, CameraGlobalConfigErrorMapper) }
