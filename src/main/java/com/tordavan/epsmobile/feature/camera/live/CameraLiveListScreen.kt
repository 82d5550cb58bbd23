/*
 * Shows the live-camera list: each camera gets a card with its label, a Wi-Fi quality row and a
 * thumbnail area, and the list supports pull-to-refresh. CameraLiveListRoute collects two flows
 * from the view model: a CameraListState that chooses the main content, and a LiveFeedState that
 * drives the refresh indicator and refresh errors. It passes both into CameraLiveListScreen. The
 * screen hands loaded cameras to CameraLiveList, which lays out one CameraLiveItem per camera.
 * Clicks and pull gestures go back up as callbacks. When an error is dismissed, the route writes
 * FeedIdle into the view model's mutableUiState and then calls the caller's onDismiss.
 */
package com.tordavan.epsmobile.feature.camera.live

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.ui.component.AppTopBar
import com.tordavan.epsmobile.core.ui.component.FlatCard
import com.tordavan.epsmobile.core.ui.component.LoaderItem
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.theme.AppColors
import com.tordavan.epsmobile.feature.camera.live.model.CameraWifiQuality
import com.tordavan.protection24.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Binds the view model to the stateless screen. Navigation and error rendering come in as lambdas,
 * so the screen itself never navigates or builds error UI.
 */
@Composable
fun CameraLiveListRoute(
    viewModel: CameraLiveListViewModel = hiltViewModel(),
    navBack: () -> Unit,
    onNavigateToVideoPlayer: (Camera) -> Unit,
    showError: @Composable (
        wsError: WsError,
        onDismiss: () -> Unit
    ) -> Unit
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // updates sent while the screen is in the background are picked up on return.
    val uiStateState = viewModel.uiState.collectAsStateWithLifecycle()
    
    // This second flow feeds camerasRefreshUiState, separate from the list state, so a refresh can
    // show a spinner or an error without replacing the loaded list.
    val camerasRefreshUiStateState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // This scope is tied to the composition, so a refresh launched from it is cancelled when this
    // route leaves composition.
    val scope = rememberCoroutineScope()

    CameraLiveListScreen(
        uiState = uiStateState.value,
        navBack = navBack,
        onItemClicked = onNavigateToVideoPlayer,
        refresh = { scope.launch { viewModel.refresh() } },
        camerasRefreshUiState = camerasRefreshUiStateState.value,
        showError = { error, onDismiss ->
            showError(error) {
                // The same wrapper handles both list-load failures and refresh failures.
                // Dismissing either one writes FeedIdle before the caller's onDismiss runs.
                viewModel.mutableUiState.update { LiveFeedState.FeedIdle }
                onDismiss()
            }
        }
    )
}

/**
 * Stateless and driven only by its parameters, so it can be previewed or tested with fixed states.
 */
@Composable
fun CameraLiveListScreen(
    uiState: CameraListState,
    navBack: () -> Unit,
    onItemClicked: (Camera) -> Unit,
    refresh: () -> Unit,
    /** [LiveFeedState.FeedIdle] / [LiveFeedState.FeedLoading] / [LiveFeedState.FeedError] */
    camerasRefreshUiState: LiveFeedState,
    showError: @Composable (
        wsError: WsError,
        onDismiss: () -> Unit
    ) -> Unit
) {
    Scaffold(
        topBar = {
            AppTopBar(
                title = stringResource(R.string.ihm_video_video_direct),
                navigationIcon = {
                    IconButton(onClick = navBack) {
                        Icon(
                            imageVector = Icons.Rounded.ArrowBack,
                            contentDescription = null
                        )
                    }
                }
            )
        },
        content = { paddingValues ->
            Surface(
                modifier = Modifier.padding(paddingValues)
            ) {
                // Only the CamerasLoaded branch shows the list. The other branches replace it with
                // nothing, an error screen or a blocking dialog.
                when (uiState) {
                    CameraListState.CamerasInit -> {}
                    is CameraListState.CamerasFailed -> {
                        OneTimeErrorScreen(
                            error = uiState.error,
                            onError = showError
                        )
                    }

                    CameraListState.CamerasLoading -> {
                        // Dismissing the loading dialog calls navBack, so cancelling the initial
                        // load leaves the screen instead of showing an empty one.
                        LoadingDialog(onDismissRequest = navBack)
                    }

                    is CameraListState.CamerasLoaded -> {
                        CameraLiveList(
                            cameras = uiState.cameras,
                            refresh = refresh,
                            camerasRefreshUiState = camerasRefreshUiState,
                            onItemClicked = onItemClicked
                        )
                    }
                    null -> Unit
                }

                // Checked after the list-state branch, so a refresh failure is drawn over whatever
                // the list state shows, for example over an already loaded list.
                if (camerasRefreshUiState is LiveFeedState.FeedError) {
                    OneTimeErrorScreen(
                        error = camerasRefreshUiState.error,
                        onError = showError
                    )
                }
            }
        }
    )
}

/**
 * The whole card is clickable and passes back the same Camera instance it was composed with.
 */
@Composable
fun CameraLiveItem(
    camera: Camera,
    onItemClicked: (Camera) -> Unit
) {
    FlatCard(
        onClick = {
            onItemClicked(camera)
        }
    ) {
        Column {
            // Bottom padding is 4 dp for Wi-Fi cameras because the quality row follows with its
            // own 10 dp bottom. Otherwise the label takes 10 dp.
            Text(
                text = camera.label,
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 10.dp,
                        bottom = if (camera.connection is Camera.Connection.Wifi) {
                            4.dp
                        } else {
                            10.dp
                        }
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )

            // Wi-Fi quality row, shown for Wi-Fi cameras and cameras without connection info
            if (camera.connection == null || camera.connection is Camera.Connection.Wifi) {
                // With no connection info, quality is null, no range below matches it, and the row
                // shows KO.
                val quality = (camera.connection as? Camera.Connection.Wifi)?.quality
                // Ranges are inclusive and checked in order. For example, 80 gives OPTIMUM, 74
                // gives GOOD, 25 gives INSUFFICIENT and 1 gives POOR. A value of 0, a negative
                // value, anything above 100 or null gives KO.
                val wifiQuality = when {
                    quality in 75..100 -> CameraWifiQuality.OPTIMUM
                    quality in 50..74 -> CameraWifiQuality.GOOD
                    quality in 25..49 -> CameraWifiQuality.INSUFFICIENT
                    quality in 1..24 -> CameraWifiQuality.POOR
                    else -> CameraWifiQuality.KO
                }

                Row(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 0.dp,
                            bottom = 10.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Providing the colour through LocalContentColor tints both the icon and the
                    // caption with the quality colour, without passing it to each one.
                    CompositionLocalProvider(LocalContentColor provides wifiQuality.color) {
                        Icon(
                            wifiQuality.icon,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    top = 0.dp,
                                    bottom = 0.dp,
                                    start = 0.dp,
                                    end = 4.dp
                                )
                                .size(16.dp)
                        )
                        Text(
                            text = stringResource(wifiQuality.descriptionRes),
                            style = MaterialTheme.typography.caption,
                        )
                    }
                }
            }

            // The box is a fixed 232 dp tall in every thumbnail state, so cards keep the same
            // height while loading. It is grey except after a successful load.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (camera.thumbnail !is Camera.ThumbnailState.Success) {
                            AppColors.disabledGrey
                        } else {
                            Color.Transparent
                        }
                    )
                    .height(232.dp),
                contentAlignment = Alignment.Center
            ) {
                // Idle draws only the grey box, Error shows a broken-link icon, and Loading shows
                // a spinner. Success draws the image with overlays stacked in the centred box.
                when (val thumbnail = camera.thumbnail) {
                    Camera.ThumbnailState.Idle -> {
                        /* no-op */
                    }

                    Camera.ThumbnailState.Error ->
                        Icon(
                            painter = painterResource(R.drawable.link_off),
                            tint = Color.Unspecified,
                            contentDescription = null,
                            modifier = Modifier.size(52.dp)
                        )

                    is Camera.ThumbnailState.Loading -> LoaderItem()
                    is Camera.ThumbnailState.Success -> {
                        // Crop scaling fills the full width and 0.493 of the box height, about 114
                        // dp of the 232 dp, without distortion. Coil loads the uri asynchronously.
                        Image(
                            painter = rememberAsyncImagePainter(thumbnail.uri),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(0.493F),
                            contentScale = ContentScale.Crop
                        )

                        // While an existing thumbnail is being refreshed, a spinner takes the
                        // place of the play icon, so the old image stays visible under it.
                        if (thumbnail.refreshing) {
                            LoaderItem()
                        } else {
                            Icon(
                                painter = painterResource(R.drawable.play_round),
                                contentDescription = stringResource(R.string.accessibility_action_play_live),
                                modifier = Modifier.size(76.dp)
                            )
                        }

                        // A non-null ongoingRecord adds a badge pinned to the top-start corner,
                        // drawn above the image and the centre icon.
                        if (camera.ongoingRecord != null) {
                            Icon(
                                painter = painterResource(R.drawable.recording_indicator),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(16.dp)
                                    .size(36.dp)
                                    .wrapContentSize()
                                    .align(Alignment.TopStart),
                                tint = AppColors.overlayColor
                            )
                        }
                    }
                }

            }
        }
    }
}

/**
 * The list's own refresh state comes only from camerasRefreshUiState. Thumbnail loading affects
 * only whether the pull gesture is allowed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CameraLiveList(
    cameras: List<Camera>,
    refresh: () -> Unit,
    camerasRefreshUiState: LiveFeedState,
    onItemClicked: (Camera) -> Unit
) {
    // Only FeedLoading counts as refreshing. FeedIdle and FeedError both hide the indicator.
    val isRefreshing = camerasRefreshUiState is LiveFeedState.FeedLoading
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = refresh
    )
    // Pulling is disabled while any thumbnail is loading or refreshing, so a new refresh cannot
    // start over one still in progress. For an empty list, none returns true and pulling stays
    // enabled.
    val pullRefreshEnabled = cameras.none { camera ->
        camera.thumbnail is Camera.ThumbnailState.Loading ||
                (camera.thumbnail as? Camera.ThumbnailState.Success)?.refreshing == true
    }

    Box(
        modifier = Modifier
            .pullRefresh(
                state = pullRefreshState,
                enabled = pullRefreshEnabled
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The test tag lets UI tests find the list. Items are 32 dp apart inside 16 dp of padding.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("tag_camera_live_list"),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            contentPadding = PaddingValues(16.dp)
        ) {
            // No key is given, so items are tracked by position, and reordering the cameras
            // recomposes by index.
            items(cameras) { camera ->
                CameraLiveItem(camera, onItemClicked)
            }
        }

        // Placed after the LazyColumn in the same Box, so the indicator is drawn above the list at
        // the top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
