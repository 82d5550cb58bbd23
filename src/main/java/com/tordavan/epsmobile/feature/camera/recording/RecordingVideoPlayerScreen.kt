/*
 * Shows a single camera recording or detection as video, together with download and delete flows,
 * and sends the caller back when the view model asks. The route composable sets the status bar and
 * top bar colors by video type and orientation, then hosts VideoPlayerScreen. VideoPlayerScreen
 * collects three independent view model flows (video, download, delete) and renders one overlay
 * per flow. All of them read the same Hilt view model, so the route and the inner screen share its
 * state. Leaving the screen is driven by dialogStateFlow: the back paths only call into the view
 * model, and navigation happens once it emits NavBack.
 */
package com.tordavan.epsmobile.feature.camera.recording

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.core.ui.component.AppTopBar
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.epsmobile.feature.camera.videoplayer.component.VideoLoadingScreen
import com.tordavan.epsmobile.feature.camera.videoplayer.component.isLandscape
import com.tordavan.protection24.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.time.format.DateTimeFormatter
import kotlin.time.toKotlinDuration

/**
 * Displays the video player for recordings and detections.
 * The top bar is only shown when the device is not in landscape orientation.
 */
@SuppressLint("SourceLockedOrientationActivity")
@Composable
internal fun RecordingVideoPlayerScreenRoute(
    viewModel: RecordingVideoPlayerViewModel = hiltViewModel(),
    showError: @Composable (Throwable, () -> Unit) -> Unit,
    navBack: (Boolean) -> Unit,
) {
    // Any orientation other than landscape, including square or undefined, keeps the top bar
    // visible.
    val showTopBar = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE

    // Screen Tracking (for analytics)
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs this once when the route enters composition, not on
        // every recomposition or rotation-driven recomposition.
        trackScreen("VideoLive")
    }

    // The system back press does not navigate by itself; it hands control to the view model, and
    // the actual exit comes through dialogStateFlow below.
    BackHandler {
        viewModel.setConfirmationVisible(false)
    }

    Scaffold(
        topBar = {
            val systemUiController = rememberSystemUiController()
            val isDetection = (viewModel.videoType == VideoType.DETECTION)

            // Status bar follows the top bar color, black when the top bar is hidden
            systemUiController.setStatusBarColor(
                if (showTopBar) {
                    // The status bar uses the variant color while the top bar uses the base color,
                    // so detections get the red pair and recordings the primary pair.
                    if (isDetection) LocalExtendedColors.current.primaryRedVariant
                    else MaterialTheme.colors.primaryVariant
                } else Color.Black
            )

            if (showTopBar) {
                AppTopBar(
                    title = viewModel.title,
                    navigationIcon = {
                        IconButton(onClick = { viewModel.setConfirmationVisible(false) }) {
                            // The arrow does the same as the system back press, so both exits go
                            // through the same view model call.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Back")
                        }
                    },
                    backgroundColor = if (isDetection) LocalExtendedColors.current.primaryRed
                    else MaterialTheme.colors.primarySurface,
                    contentColor = if (isDetection) LocalExtendedColors.current.onPrimaryRed
                    else contentColorFor(MaterialTheme.colors.primarySurface),
                )
            }
        },
        content = { paddings ->
            val onNavBack = {
                navBack(false)
            }
            VideoPlayerScreen(
                paddings = paddings,
                showError = showError,
                navBack = onNavBack,
            )
        },

        )

    // Keying the effect on the collected state means navBack runs only when a new NavState value
    // arrives, not again on each recomposition with the same value; refreshList is passed through
    // to the caller.
    viewModel.dialogStateFlow.collectAsStateWithLifecycle().value.let { dialogState ->
        LaunchedEffect(dialogState) {
            when (dialogState) {
                is NavState.NavBack -> navBack(dialogState.refreshList)
                NavState.Inactive -> Unit
            }
        }
    }
}

/**
 * Displays the main content of the video player: the video, the download state,
 * the delete state and the record header.
 */
@Composable
private fun VideoPlayerScreen(
    paddings: PaddingValues,
    showError: @Composable (Throwable, () -> Unit) -> Unit,
    navBack: () -> Unit,
    viewModel: RecordingVideoPlayerViewModel = hiltViewModel(),
) {
    // These are delegated properties, so Kotlin cannot smart cast them in the when branches below,
    // which is why each branch casts explicitly.
    val videoState by viewModel.videoState.collectAsStateWithLifecycle()
    val downloadRecordState by viewModel.downloadStateFlow.collectAsStateWithLifecycle()
    val deleteVideoState by viewModel.deleteStateFlow.collectAsStateWithLifecycle()

    Surface {
        Box(
            modifier = Modifier.fillMaxSize().padding(paddings),
            contentAlignment = Alignment.Center,
        ) {
            // Subtypes of StreamingState other than Loading, Success and Error render nothing in
            // the player area.
            when (videoState) {
                StreamingState.Loading -> VideoLoadingScreen(
                    snapshotUri = viewModel.snapshotUri,
                    onDismissRequest = { viewModel.setConfirmationVisible(true) }
                )
                is StreamingState.Success -> VideoStreamingScreen(
                    videoState = videoState as StreamingState.Success,
                    videoDuration = viewModel.duration?.toKotlinDuration(),
                    audioCodec = viewModel.codec,
                    aspectRatio = viewModel.aspectRatio,
                    onDelete = viewModel::onDeleteRecordClicked,
                    onDownload = if (viewModel.canDownload) viewModel::onDownloadRecordClicked else null,
                )
                is StreamingState.Error -> VideoErrorScreen(
                    error = (videoState as StreamingState.Error).error,
                    showError = showError,
                    navBack = navBack,
                    aspectRatio = viewModel.aspectRatio,
                )
                else -> Unit
            }

            // The download, delete and video states are separate flows, so a download or delete
            // overlay can show on top of whichever video state is current.
            when (downloadRecordState) {
                DownloadState.Inactive -> Unit
                // The download loading dialog gets a cancel callback; the delete loading dialog
                // below gets none.
                DownloadState.Loading -> LoadingDialog(viewModel::cancelDownloadRecord)
                is DownloadState.VerifyAndConfirmDownload -> DownloadVerifyAndConfirmScreen(
                    viewModel,
                    (downloadRecordState as DownloadState.VerifyAndConfirmDownload).hasToShowWarning
                )
                is DownloadState.Error -> showError(
                    (downloadRecordState as DownloadState.Error).error,
                    { viewModel.downloadErrorDismissed() }
                )
                else -> Unit
            }

            when (deleteVideoState) {
                DeleteState.Inactive -> Unit
                DeleteState.Loading -> LoadingDialog()
                // The dialog receives the whole view model so it can call its confirm and cancel
                // actions directly.
                DeleteState.ConfirmDelete -> DeleteConfirmScreen(viewModel)
                is DeleteState.Error -> showError(
                    (deleteVideoState as DeleteState.Error).error,
                    { viewModel.deleteVideoErrorDismissed() }
                )
                else -> Unit
            }
        }

        // The header appears only in portrait, only for recordings, and only when record is not
        // null; detections never show one.
        if (!isLandscape()) {
            when (viewModel.videoType) {
                VideoType.RECORDING -> {
                    viewModel.record?.let { record ->
                        RecordHeader(record)
                    }
                }
                else -> Unit // Do nothing
            }
        }
    }
}

@Composable
private fun RecordHeader(record: CameraRecord) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = record.label,
            style = MaterialTheme.typography.subtitle1,
        )

        // The date pattern comes from a string resource, so each locale can supply its own layout.
        // It is parsed on every recomposition of the header.
        val formattedDate = DateTimeFormatter.ofPattern(stringResource(R.string.videoplayer_record_date_formatter)).let { formatter ->
            record.startDate.format(formatter)
        }

        Text(
            text = formattedDate,
            style = MaterialTheme.typography.body2,
        )

        Text(
            text = stringResource(
                when (record.type) {
                    // Only MANUAL maps to the live recording label; every other type, including
                    // any added later, falls back to the automatic recording label.
                    CameraRecord.Type.MANUAL -> R.string.ihm_live_recording_sd
                    else -> R.string.ihm_auto_recording_sd
                }
            ),
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * Keeps the same box size the player would use, a black frame with a broken image icon, and
 * reports the error alongside it. With the default 16/9 ratio and a 360dp wide screen, the box is
 * 202.5dp tall.
 */
@Composable
private fun VideoErrorScreen(
    error: WsError,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    navBack: () -> Unit,
    aspectRatio: Float = 16f/9f,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .background(Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.broken_image),
            contentDescription = null,
            modifier = Modifier.size(70.dp)
        )
    }

    // The caller passes navBack(false) as the dismiss action, so closing this error leaves the
    // screen without asking the list to refresh.
    showError(error, navBack)
}
