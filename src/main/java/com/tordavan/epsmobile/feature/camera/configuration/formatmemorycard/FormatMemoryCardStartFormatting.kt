/*
 * Sends one format request for the view model's camera and maps the outcome: IN_PROGRESS starts
 * the progress timer, while ERROR or any non-cancellation failure stops it and reports an error.
 */
package com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard

import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.SdCardFormatStatus
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun FormatMemoryCardViewModel.runFormatting() {
    try {
        val repository = formatUseCase.repository

        val result = repository.formatCameraSdCard(
            cameraId,
            formatUseCase.cameraId
        )

        when(result) {
            SdCardFormatStatus.IN_PROGRESS -> progressTimer.start()
            SdCardFormatStatus.ERROR -> {
                progressTimer.cancel()
                _state.update { FormatMemoryCardState.Error }
            }
            // DONE changes nothing here; the timer's onFinish sets Done.
            SdCardFormatStatus.DONE -> Unit
        }
    } catch (e: Throwable){
        // Rethrown so coroutine cancellation propagates instead of showing an error.
        if (e is CancellationException) throw e
        progressTimer.cancel()
        if (e is WsError) _error.update { e } else _state.update { FormatMemoryCardState.Error }
    }
}
