/*
 * Backs a player screen for one camera video, which is either a stored recording or an alert
 * detection clip, and lets the user download or delete it. The media comes from saved-state
 * extras; the display fields are fixed once at construction from whichever source is present. The
 * video flow starts loading only while the UI collects it. Download and delete each keep their own
 * state flow, which the UI drives in order: a click sets a confirm state, the action runs, then
 * dismiss or cancel resets it to Inactive. A successful delete emits a back navigation on the
 * dialog flow.
 */
package com.tordavan.epsmobile.feature.camera.recording

import app.camera.VideoStream
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.core.domain.usecase.camera.DeleteDetectionRecordingUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.PreferenceWarningUseCase
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerParams
import com.tordavan.epsmobile.core.domain.usecase.camera.VideoPlayerUseCase
import com.tordavan.epsmobile.core.model.WsErrorMapper
import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.epsmobile.core.utils.flowOf
import com.tordavan.epsmobile.core.utils.orZero
import com.tordavan.protection24.R
import java.time.Duration
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class RecordingVideoPlayerViewModel(
    private val getRecordingUseCase: VideoPlayerUseCase,
    private val downloadUrlUseCase: VideoPlayerParams,
    private val deleteRecordingUseCase: VideoPlayerUseCase,
    private val deleteDetectionRecordingUseCase : DeleteDetectionRecordingUseCase,
    private val shouldShowDownloadWarningUseCase: PreferenceWarningUseCase,
    private val dontShowDownloadWarningUseCase: PreferenceWarningUseCase,
    sessionFeatureHelper: SessionFeatureHelper,
    private val downloadManager: DownloadManager,
    context: Context,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Holds the latest download coroutine so cancelDownloadRecord can stop it; each downloadRecord
     * call overwrites it, so only the most recent download can be cancelled.
     */
    private var job: Job? = null

    /**
     * These extras are read once at construction, so the caller must store them under exactly
     * these keys.
     */
    val record: CameraRecord? = savedStateHandle.get("RECORDING_PLAYER_EXTRA_CAMERA_RECORD")
    private val detection: DetectionMedia? = savedStateHandle.get("RECORDING_PLAYER_EXTRA_CAMERA_DETECTION")
    val snapshotUri: String? = savedStateHandle.get("RECORDING_PLAYER_EXTRA_SNAPSHOT_URI")

    /**
     * False for a detection-only screen, since downloading needs a recording.
     */
    val canDownload: Boolean = sessionFeatureHelper.isDownloadAllowed() && record != null

    /**
     * If both extras are present, the detection wins.
     */
    val videoType: VideoType = when {
        detection != null -> VideoType.DETECTION
        else -> VideoType.RECORDING
    }
    /**
     * A detection with a null title falls back to the alert string rather than the recordings one.
     */
    val title: String = detection?.title ?: context.getString(
        when (videoType) {
            VideoType.DETECTION -> R.string.journal_alert_photos_and_videos
            VideoType.RECORDING -> R.string.ihm_recordings_sd
        }
    )
    /**
     * Empty when the chosen source is absent.
     */
    val codec: String = when (videoType) {
        VideoType.DETECTION -> detection?.audioCodec
        VideoType.RECORDING -> record?.audioCodec
    }.orEmpty()
    /**
     * Uses orZero as the fallback when the chosen source is absent.
     */
    val aspectRatio: Float = when (videoType) {
        VideoType.DETECTION -> detection?.aspectRatio
        VideoType.RECORDING -> record?.aspectRatio
    }.orZero()
    /**
     * Only recordings carry a duration; detections always yield null.
     */
    val duration: Duration? = when (videoType) {
        VideoType.DETECTION -> null
        VideoType.RECORDING -> record?.duration
    }

    /**
     * Moves from Inactive to VerifyAndConfirmDownload on click, then to Loading and back to
     * Inactive, or to Error.
     */
    private val downloadState = MutableStateFlow<DownloadState>(DownloadState.Inactive)
    val downloadStateFlow = downloadState.asStateFlow()

    private val deleteState = MutableStateFlow<DeleteState>(DeleteState.Inactive)
    val deleteStateFlow = deleteState.asStateFlow()

    /**
     * Only setConfirmationVisible writes this, always as NavBack.
     */
    private val dialogState = MutableStateFlow<NavState>(NavState.Inactive)
    val dialogStateFlow = dialogState.asStateFlow()

    /**
     * Declared after the media fields because buildVideoFlow reads them during initialisation. The
     * catch turns a failed fetch or cast into an Error state. WhileSubscribed runs the fetch only
     * while collected and restarts it on resubscription, starting from Loading.
     */
    val videoState: StateFlow<StreamingState> = buildVideoFlow()
        .catch { emit(StreamingState.Error(WsErrorMapper.toWsError(it))) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), StreamingState.Loading)

    // The missing media is reported at construction time, not through the flow.
    private fun buildVideoFlow(): Flow<StreamingState> = when (videoType) {
        VideoType.DETECTION -> {
            if (detection == null) throw RuntimeException("No media passed")
            // Detections are always reported as having sound, whatever their codec.
            flowOf { StreamingState.Success(detection.url, hasSound = true) }
        }
        VideoType.RECORDING -> {
            if (record == null) throw RuntimeException("No record passed")
            // A result that is not a VideoStream fails the cast and reaches the catch as an Error
            // state.
            flowOf { getRecordingUseCase.execute(record.cameraId, record.id) as VideoStream }
                .map { StreamingState.Success(it.uri, it.cameraOptions.hasSound) }
        }
    }

    /**
     * Asks the screen to navigate back, telling it whether the previous list should reload.
     */
    fun setConfirmationVisible(
        refreshResults: Boolean,
    ) {
        dialogState.update { NavState.NavBack(refreshResults) }
    }

    /**
     * Sets Loading, runs the deletion that matches the video type, then navigates back with a
     * refresh. A failure leaves the screen on an Error state.
     */
    fun deleteVideo() {
        viewModelScope.launch {
            trackClick("SuppressionVideo")

            deleteState.update { DeleteState.Loading }

            runCatching {
                when (videoType) {
                    VideoType.DETECTION -> detection?.let {
                        deleteDetectionRecordingUseCase.deleteRecording(it.journalItemId, it.mediaId)
                    }
                    VideoType.RECORDING -> record?.let {
                        deleteRecordingUseCase.execute(it.cameraId, it.id)
                    }
                }
                // Runs only if the deletion did not throw. After a successful delete the state
                // stays Loading, because the screen is leaving.
                setConfirmationVisible(refreshResults = true)
            }.onFailure { error ->
                deleteState.update { DeleteState.Error(error) }
            }
        }
    }

    /**
     * Same reset as cancelDeleteConfirmation; both return the delete UI to Inactive.
     */
    fun deleteVideoErrorDismissed() {
        viewModelScope.launch {
            deleteState.update { DeleteState.Inactive }
        }
    }

    fun cancelDeleteConfirmation() {
        viewModelScope.launch {
            deleteState.update { DeleteState.Inactive }
        }
    }

    /**
     * Stores the choice through the use case, so later download clicks can skip the warning.
     */
    fun dontShowDownloadWarningAgain() {
        viewModelScope.launch {
            dontShowDownloadWarningUseCase.execute()
        }
    }

    fun downloadErrorDismissed() {
        viewModelScope.launch {
            downloadState.update { DownloadState.Inactive }
        }
    }

    fun cancelDownloadConfirmation() {
        viewModelScope.launch {
            downloadState.update { DownloadState.Inactive }
        }
    }

    /**
     * Resolves a download URL from the repository, names the file, and hands it to the system
     * DownloadManager.
     */
    fun downloadRecord() {
        job = viewModelScope.launch {
            runCatching {
                // Without a record it returns silently and leaves the state unchanged.
                val record = record ?: return@runCatching
                downloadState.update { DownloadState.Loading }
                val repository = downloadUrlUseCase.repository
                val downloadUrl = repository.downloadCameraRecord(
                    record.cameraId,
                    record.id,
                    record.startDate,
                    downloadUrlUseCase.url,
                )
                // The file title is the trimmed label, a dash, then day.month.year-hour.minute of
                // the start in the default locale.
                val title = record.label.trim() + "-" + record.startDate.format(
                    DateTimeFormatter.ofPattern("dd.MM.yyyy-HH.mm", Locale.getDefault()),
                )
                val request = DownloadManager.Request(Uri.parse(downloadUrl))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setTitle(title)

                // Enqueueing hands the transfer to the system, which shows a notification when it
                // completes. The state resets right away, not when the file finishes.
                downloadManager.enqueue(request)
                downloadState.update { DownloadState.Inactive }
            }.onFailure { error ->
                downloadState.update {
                    // A cancel from cancelDownloadRecord ends in Inactive rather than showing an
                    // error.
                    when (error) {
                        is CancellationException -> DownloadState.Inactive
                        else -> DownloadState.Error(error)
                    }
                }
            }
        }
    }

    /**
     * Has no effect if no download has started or the job has already finished.
     */
    fun cancelDownloadRecord() {
        job?.cancel()
    }

    /**
     * The confirmation only appears when media of the current type exists.
     */
    fun onDeleteRecordClicked() {
        viewModelScope.launch {
            when (videoType) {
                VideoType.DETECTION -> {
                    if (detection != null) {
                        deleteState.update { DeleteState.ConfirmDelete }
                    }
                }
                VideoType.RECORDING -> {
                    if (record != null) {
                        deleteState.update { DeleteState.ConfirmDelete }
                    }
                }
            }
        }

    }

    /**
     * The warning preference is read fresh on each click and passed to the confirmation dialog.
     */
    fun onDownloadRecordClicked() {
        viewModelScope.launch {
            downloadState.update {
                DownloadState.VerifyAndConfirmDownload(
                    hasToShowWarning = shouldShowDownloadWarningUseCase.execute() as Boolean,
                )
            }
        }
    }

    /**
     * Parcelable so it can travel through the saved-state extra that selects DETECTION mode.
     */
    @Parcelize
    data class DetectionMedia(
        val mediaId: String,
        val aspectRatio: Float,
        val audioCodec: String,
        val journalItemId: String,
        val url: String,
        val title: String?,
    ) : Parcelable {
        /**
         * Prints every field under the name Detection.
         */
        override fun toString(): String {
            return "Detection(id=$mediaId, aspectRatio=$aspectRatio, audioCodec=$audioCodec," +
                    " journalItemId=$journalItemId, url=$url, title=$title)"
        }
    }

}

/** Deletes the video of the alert [journalItemId] stored under [mediaId]. */
private suspend fun DeleteDetectionRecordingUseCase.deleteRecording(journalItemId: String, mediaId: String) = this(journalItemId, mediaId)
