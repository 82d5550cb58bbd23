package com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.GetVideoPublicRecordingUseCase
import com.tordavan.epsmobile.core.model.WsError
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the format memory card screen.
 *
 * This ViewModel interacts with the [GetVideoPublicRecordingUseCase], [CameraRemovalUseCase]
 * and manages the state of the format memory card operation.
 *
 * It uses a [CountDownTimer] to simulate the progress of the format operation.
 */
class FormatMemoryCardViewModel(
    savedStateHandle: SavedStateHandle,
    val formatUseCase: GetVideoPublicRecordingUseCase,
    val refreshUseCase: CameraRemovalUseCase
) : ViewModel() {
    /**
     * Throws IllegalStateException when the saved state has no cameraId argument.
     */
    internal val cameraId: String = checkNotNull(savedStateHandle["cameraId"])

    internal val _state = MutableStateFlow<FormatMemoryCardState>(FormatMemoryCardState.Idle)

    /**
     * The current state of the format memory card operation.
     *
     * This property exposes the current state of the format memory card operation.
     */
    val uiState = _state.asStateFlow()

    internal val _error = MutableStateFlow<WsError?>(null)

    /**
     * The current error of the format memory card operation.
     *
     * This property exposes the current error of the format memory card operation.
     */
    val errorState = _error.asStateFlow()

    /**
     * Duration of the progress timer in milliseconds.
     *
     * This timer is used to simulate the progress of the format operation.
     */
    val durationMillis = 4.minutes.inWholeMilliseconds

    /**
     * Starts formatting the card; see runFormatting.
     */
    fun startFormatting() {
        viewModelScope.launch { runFormatting() }
    }

    /**
     * Progress follows elapsed time only, ticking once per second, not the card's actual format
     * status.
     */
    internal val progressTimer: CountDownTimer = object : CountDownTimer(
        durationMillis,
        1000L
    ) {
        override fun onTick(millisUntilFinished: Long) {
            // With 240000 ms total, 180000 ms remaining gives 180000*100/240000 = 75, so progress
            // is 25; integer division truncates.
            val progress = 100 - (millisUntilFinished * 100 / durationMillis).toInt()
            // Capped at 99 so 100 is never shown; only Done marks completion.
            _state.update { FormatMemoryCardState.InProgress(minOf(progress, 99)) }
        }

        override fun onFinish() {
            // Holds at 99 until removal succeeds; on failure the state stays InProgress(99) and
            // only the error is set.
            _state.update { FormatMemoryCardState.InProgress(99) }
            viewModelScope.launch {
                runCatching {
                    refreshUseCase.remove()
                }.onFailure {
                    _error.update { WsError.from(it) }
                }.onSuccess {
                    progressTimer.cancel()
                    _state.update { FormatMemoryCardState.Done }
                }
            }
        }
    }

    override fun onCleared() {
        progressTimer.cancel()
        super.onCleared()
    }
}

/** An error built from the current one (see [WsError.Factory.fromThrowable]). */
private fun WsError.Companion.from(current: WsError?): WsError = WsError.Factory.fromThrowable(current)
