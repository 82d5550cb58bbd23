/*
 * Formats a camera's SD card: on creation it starts a four-minute countdown shown as 0 to 99
 * percent and, in parallel, sends the format request. A request failure or an ERROR status cancels
 * the timer and publishes an error. When the countdown ends it calls cameraListUseCase.remove()
 * and sets 100 on success, or publishes an error otherwise. startFormatting can run again as a
 * retry, and onCleared cancels the timer so ticks stop once the ViewModel is cleared.
 */
package com.tordavan.epsmobile.feature.camera.configuration.recordingsetup

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalUseCase
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.WsErrorMapper
import com.tordavan.epsmobile.core.model.camera.SdCardFormatStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@HiltViewModel
class FormatSdCardViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val sdCardUseCase: CameraRemovalUseCase,
    private val cameraListUseCase: CameraRemovalUseCase,
) : ViewModel() {
    /**
     * checkNotNull throws during construction if "cameraId" is missing from saved state.
     */
    private val cameraId: String = checkNotNull(savedStateHandle.get<String>("cameraId"))
    private val mutableProgress = MutableStateFlow(0)
    val progress: StateFlow<Int> = mutableProgress.asStateFlow()
    private val mutableError = MutableStateFlow<WsError?>(null)
    val error: StateFlow<WsError?> = mutableError.asStateFlow()

    /**
     * Four minutes is 240000 ms, which is both the countdown length and the divisor for progress.
     */
    private val formatDurationMillis = 4.toDuration(DurationUnit.MINUTES).inWholeMilliseconds

    // Progress follows the elapsed formatting time and stays at 99 until the camera list is refreshed
    private val formatTimer: CountDownTimer =
        object : CountDownTimer(formatDurationMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The Long multiply comes before the divide so precision is kept; for example,
                // 180000 ms left gives 180000*100/240000 = 75, so progress = 25.
                val progress = 100 - ((millisUntilFinished * 100) / formatDurationMillis).toInt()
                mutableProgress.value = minOf(progress, 99)
            }

            override fun onFinish() {
                mutableProgress.value = 99
                viewModelScope.launch {
                    runCatching {
                        cameraListUseCase.remove()
                    }.onFailure {
                        // The throwable is not used; the current error value is passed to the
                        // private create helper below.
                        mutableError.update { current -> WsError.Factory.create(current) }
                    }.onSuccess {
                        formatTimer.cancel()
                        mutableProgress.value = 100
                    }
                }
            }
        }

    init {
        startFormatting()
    }

    /**
     * Clearing the error first removes the retry sheet, and start() runs the countdown again from
     * the full duration.
     */
    fun startFormatting() {
        mutableError.value = null
        formatTimer.start()
        viewModelScope.launch {
            runCatching {
                val repository = sdCardUseCase.repository
                repository.formatCameraSdCardWithActivation(
                    cameraId,
                    sdCardUseCase.cameraId,
                )
            }.fold(
                onSuccess = { status ->
                    if (status == SdCardFormatStatus.ERROR) {
                        // The ERROR status arrives without an exception; cancelling stops onFinish
                        // from running, and progress stays at its last tick.
                        formatTimer.cancel()
                        mutableError.value = WsError.GENERIC
                    }
                },
                onFailure = { throwable ->
                    formatTimer.cancel()
                    mutableError.value = WsErrorMapper.toWsError(throwable)
                },
            )
        }
    }

    /**
     * Cancelling stops further onTick and onFinish calls from writing to the flows after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        formatTimer.cancel()
        super.onCleared()
    }
}

/**
 * Hands the existing error value to fromThrowable.
 */
private fun WsError.Factory.create(current: WsError?): WsError = fromThrowable(current)

/**
 * GENERIC resolves to unknownError each time it is read.
 */
private val WsError.Companion.GENERIC: WsError get() = unknownError
