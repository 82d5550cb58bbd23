/*
 * Combines a repository camera flow into a list state, and keeps a separate feed state that only
 * `refresh` changes. Each list emission starts a background snapshot fetch for every camera whose
 * thumbnail is Idle. `refresh` runs the removal use case and records failure or idle. It then
 * reads the latest loaded list and fetches snapshots in parallel for the cameras it selects.
 */
package com.tordavan.epsmobile.feature.camera.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalParams
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraRemovalUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraStatusParams
import com.tordavan.epsmobile.core.model.WsErrorMapper
import com.tordavan.epsmobile.core.model.camera.Camera
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CameraLiveListViewModel(
    params: CameraRemovalParams,
    private val refreshUseCase: CameraRemovalUseCase,
    private val snapshotUseCase: CameraStatusParams,

    ) : ViewModel() {

    /**
     * Eagerly sharing starts collection when the view model is created, so readers see CamerasInit
     * until the first emission. The debounce holds Loading for 50 ms and drops it if the cameras
     * arrive sooner; other states pass at once.
     */
    val uiState =
        params.repository
            .getCamerasFlow(params.cameraId)
            .map {
                it.map { cam ->
                    // Cameras without a snapshot yet get one fetched in the background
                    if (cam.thumbnail is Camera.ThumbnailState.Idle) {
                        // This launch is a side effect of mapping, so a camera that is still Idle
                        // in a later emission gets another fetch.
                        viewModelScope.launch {
                            snapshotUseCase.repository.getSnapshotForCamera(snapshotUseCase.cameraId, cam)
                        }
                    }
                    cam
                }
            }
            .map<List<Camera>, CameraListState> { CameraListState.CamerasLoaded(it) }
            .onStart { emit(CameraListState.CamerasLoading) }
            .catch { emit(CameraListState.CamerasFailed(WsErrorMapper.toWsError(it))) }
            .debounce { state ->
                if (state is CameraListState.CamerasLoading) CAMERAS_LOADING_DEBOUNCE
                else 0L
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = CameraListState.CamerasInit
            )


    /**
     * Within this class, only `refresh` writes this.
     */
    val mutableUiState: MutableStateFlow<LiveFeedState> =
        MutableStateFlow(LiveFeedState.FeedIdle)


    val uiStateFlow: StateFlow<LiveFeedState> = mutableUiState.asStateFlow()

    /**
     * `coroutineScope` makes this suspend until every snapshot fetch has finished. A failing fetch
     * cancels its siblings and is thrown to the caller.
     */
    suspend fun refresh() {
        try {
            refreshUseCase.remove()
        } catch (e: CancellationException) {
            // Rethrowing keeps caller cancellation from being recorded as FeedError.
            throw e
        } catch (t: Throwable) {
            mutableUiState.update { LiveFeedState.FeedError(WsErrorMapper.toWsError(t)) }
            // After a failure the snapshot refetch below is skipped.
            return
        }

        mutableUiState.update { LiveFeedState.FeedIdle }

        // In the Init, Loading or Failed state the feed stays idle and no snapshots are fetched.
        val cams = (uiState.value as? CameraListState.CamerasLoaded)?.cameras ?: return

        // Keep cameras without a snapshot, with a failed one, or with one that is not refreshing
        val skeletonOrBroken = cams.filter { cam ->
            when (val thumb = cam.thumbnail) {
                is Camera.ThumbnailState.Idle -> true

                is Camera.ThumbnailState.Error -> true

                is Camera.ThumbnailState.Success -> !thumb.refreshing

                else -> false
            }
        }

        // Fetch snapshots in parallel for the selected cameras
        coroutineScope {
            skeletonOrBroken.forEach { cam ->
                launch {
                    snapshotUseCase.repository.getSnapshotForCamera(snapshotUseCase.cameraId, cam)
                }
            }
        }
    }


    private companion object {
        /**
         * The time in milliseconds that a Loading state must persist before it is shown.
         */
        private const val CAMERAS_LOADING_DEBOUNCE = 50L
    }


}
