/*
 * Renders the temporary-absence list screen. The route collects load, delete and refresh state
 * from the view model, sets up the app bar, and passes plain callbacks down to a stateless screen.
 * The screen shows a load error, a loading dialog or the loaded absences, and separately overlays
 * the progress and outcome of a delete. Loaded absences are grouped into one section per absence
 * type. Ongoing and future rows can be swiped to delete after a confirmation dialog, while past
 * rows can only be tapped. Navigation callbacks take ids at the route level and whole absences
 * below it.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.outlined.Forest
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Update
import androidx.compose.material.rememberDismissState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import appbar.AppBarState

import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.component.SimpleTitleContentFooterScreen
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.epsmobile.core.ui.theme.AppShapes
import com.tordavan.protection24.R

import java.util.EnumMap

import kotlinx.coroutines.launch

@Composable
fun TemporaryAbsenceListRoute(
    navigateToEdit: (Long) -> Unit,
    navigateToView: (Long) -> Unit,
    navigateToDeleteSuccess: () -> Unit,
    openHelpModalBottomSheet: () -> Unit,
    navBack: () -> Unit,
    showError: @Composable (WsError, onRetry: () -> Unit) -> Unit,
    setupAppBar: (AppBarState) -> Unit,
    viewModel: TemporaryAbsenceListViewModel = hiltViewModel(),
) {
    // Each flow is collected only while the lifecycle is at least started, so updates pause while
    // the screen is in the background.
    val absencesUiState by viewModel.absencesUiState.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()

    // This runs on every recomposition of the route, so the app bar is described again each time,
    // with the title and an action that opens the help bottom sheet.
    setupAppBar(
        AppBarState(
            title = stringResource(R.string.property_temporary_absence_title),
            actions = {
                IconButton(onClick = openHelpModalBottomSheet) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            }
        )
    )

    // The screen works with whole absences, and here they are reduced to their ids for navigation.
    // After a successful delete has navigated, the delete state is set back to Idle so the Success
    // branch, and its navigation, is not reached again when the screen recomposes.
    TemporaryAbsenceListScreen(
        absencesUiState = absencesUiState,
        loadingErrorUiState = uiState,
        isRefreshing = isRefreshing,
        navigateToEdit = { navigateToEdit(it.id) },
        navigateToView = { navigateToView(it.id) },
        navigateToDeleteSuccess = {
            navigateToDeleteSuccess()
            viewModel.mutableUiState.value = TemporaryAbsenceDeleteState.Idle
        },
        deleteAbsence = viewModel::deleteAbsence,
        refreshAbsences = viewModel::refresh,
        navBack = navBack,
        showError = showError,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TemporaryAbsenceListScreen(
    absencesUiState: TemporaryAbsenceLoadState,
    loadingErrorUiState: TemporaryAbsenceDeleteState,
    isRefreshing: Boolean,
    navigateToEdit: (TemporaryAbsence) -> Unit,
    navigateToView: (TemporaryAbsence) -> Unit,
    navigateToDeleteSuccess: () -> Unit,
    deleteAbsence: (TemporaryAbsence) -> Unit,
    refreshAbsences: () -> Unit,
    navBack: () -> Unit,
    showError: @Composable (WsError, onRetry: () -> Unit) -> Unit,
) {
    // One refresh state drives both the pull gesture on the box and the indicator drawn over it.
    // refreshAbsences runs when a pull is released past the refresh threshold.
    val state = rememberPullRefreshState(isRefreshing, refreshAbsences)
    // Pull to refresh is only available once the absences have been loaded.
    Box(Modifier.pullRefresh(state, enabled = absencesUiState is TemporaryAbsenceLoadState.Loaded)) {
        // Retry on a load error and dismissal of the loading dialog both call navBack rather than
        // reloading.
        when (absencesUiState) {
            is TemporaryAbsenceLoadState.Error -> showError(absencesUiState.error, navBack)
            is TemporaryAbsenceLoadState.Idle -> Unit
            is TemporaryAbsenceLoadState.Loading -> LoadingDialog(navBack)
            is TemporaryAbsenceLoadState.Loaded -> {
                // A loaded but empty list gets a full-screen placeholder that covers every type,
                // instead of the sectioned list.
                if (absencesUiState.absences.isEmpty()) {
                    EmptyState()
                } else {
                    AbsenceList(
                        absences = absencesUiState.absences,
                        editAbsence = navigateToEdit,
                        viewAbsence = navigateToView,
                        deleteAbsence = deleteAbsence,
                    )
                }
            }
        }
        // The indicator is placed last in the box, so it draws over whichever content branch is
        // shown.
        PullRefreshIndicator(isRefreshing, state, Modifier.align(Alignment.TopCenter))
    }

    // Delete progress is drawn outside the pull-refresh box, on top of the list, and independently
    // of the load state. The LaunchedEffect is keyed on the Success value, so
    // navigateToDeleteSuccess runs once per distinct Success and not on every recomposition.
    when (loadingErrorUiState) {
        is TemporaryAbsenceDeleteState.Idle -> Unit
        is TemporaryAbsenceDeleteState.Error -> OneTimeErrorScreen(loadingErrorUiState.error, showError)
        is TemporaryAbsenceDeleteState.Loading -> LoadingDialog()
        is TemporaryAbsenceDeleteState.Success -> LaunchedEffect(loadingErrorUiState) { navigateToDeleteSuccess() }
    }
}

@Composable
fun AbsenceList(
    modifier: Modifier = Modifier,
    absences: List<TemporaryAbsence>,
    editAbsence: (TemporaryAbsence) -> Unit,
    viewAbsence: (TemporaryAbsence) -> Unit,
    deleteAbsence: (TemporaryAbsence) -> Unit
) {
    // Calling reversed() flips the whole comparator, so both keys sort descending: types in
    // reverse declaration order, then the latest end date first.
    val comparator = compareBy(TemporaryAbsence::type).thenBy { it.dateRange.endDate }
        .reversed()
    // Sorting by this comparator first and then by comparator relies on sortedWith being stable:
    // absences with the same type and end date keep this start-date order, latest start first. For
    // example, two ongoing absences that end on the same day and start on day 3 and day 7 list the
    // day-7 one first. The EnumMap then orders sections by enum declaration order, so the type key
    // in either comparator has no effect on section order.
    val popupComparator = compareBy(TemporaryAbsence::type).thenBy { it.dateRange.startDate }.reversed()
    // Every type gets a section, even when it has no absences.
    val groups = absences.sortedWith(popupComparator).sortedWith(comparator)
        .groupByTo(EnumMap(TemporaryAbsence.Type.values().associateWith { mutableListOf<TemporaryAbsence>() })) { it.type }
    // Keys must be unique across the whole column. Headers and placeholders use strings built from
    // the type and rows use the absence id, so two absences with the same id would be rejected by
    // Compose as duplicate keys.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        groups.forEach { (absenceType, absences) ->
            item(key = "header-$absenceType") {
                AbsenceHeader(type = absenceType)
            }
            // If there is nothing to show for a section, insert a placeholder text.
            if (absences.isEmpty()) {
                item(key = "emptyState-$absenceType") {
                    NoAbsencesItem(type = absenceType)
                }
            } else {
                // isFirst and isLast pass the row's position within its section to
                // AppShapes.selectShape, which shapes both the row and its swipe background.
                itemsIndexed(absences, key = { _, absence -> absence.id }) { index, absence ->
                    val isFirst = index == 0
                    val isLast = index == absences.lastIndex
                    // Ongoing and future absences can be swiped to delete. Tapping a future one
                    // opens the edit screen, while tapping an ongoing or past one opens the view
                    // screen.
                    when (absenceType) {
                        TemporaryAbsence.Type.ONGOING -> DismissableAbsenceItem(
                            absence = absence,
                            navigateToView = viewAbsence,
                            deleteAbsence = deleteAbsence,
                            isFirst = isFirst,
                            isLast = isLast,
                        )

                        TemporaryAbsence.Type.FUTURE -> DismissableAbsenceItem(
                            absence = absence,
                            navigateToView = editAbsence,
                            deleteAbsence = deleteAbsence,
                            isFirst = isFirst,
                            isLast = isLast,
                        )

                        TemporaryAbsence.Type.PAST -> AbsenceItem(
                            absence = absence,
                            navigateToView = viewAbsence,
                            isFirst = isFirst,
                            isLast = isLast,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun EmptyState() {
    // This is shown only when the loaded list is empty, and it lists each type's empty message in
    // enum order under the screen title.
    SimpleTitleContentFooterScreen(
        title = stringResource(R.string.property_temporary_absence_title),
        content = {
            TemporaryAbsence.Type.values().forEach { type ->
                NoAbsencesItem(type = type)
            }
        },
    )
}


@Composable
fun AbsenceHeader(modifier: Modifier = Modifier, type: TemporaryAbsence.Type) {
    // The when is used as an expression, so it must cover every type; adding a type forces a new
    // header icon and label here.
    val (icon, label) = when (type) {
        TemporaryAbsence.Type.ONGOING -> Pair(
            Icons.Outlined.Forest,
            stringResource(R.string.temporary_absence_in_progress),
        )

        TemporaryAbsence.Type.FUTURE -> Pair(
            Icons.Outlined.Update,
            stringResource(R.string.temporary_absence_waiting),
        )

        TemporaryAbsence.Type.PAST -> Pair(
            Icons.Outlined.History,
            stringResource(R.string.temporary_absence_out_of_date),
        )
    }
    Row(modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description, so accessibility services skip it; the label next
        // to it names the section.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.padding(6.dp).size(28.dp),
            tint = LocalExtendedColors.current.accent
        )
        Text(text = label, Modifier.padding(start = 6.dp), style = MaterialTheme.typography.body1.copy(color = LocalExtendedColors.current.accent))
    }
}

@Composable
fun NoAbsencesItem(modifier: Modifier = Modifier, type: TemporaryAbsence.Type) {
    // Like AbsenceHeader, this must cover every type, so each new type needs its own empty
    // message.
    val text = when (type) {
        TemporaryAbsence.Type.ONGOING -> stringResource(R.string.temporary_absence_in_progress_empty)
        TemporaryAbsence.Type.FUTURE -> stringResource(R.string.temporary_absence_waiting_empty)
        TemporaryAbsence.Type.PAST -> stringResource(R.string.temporary_absence_out_of_date_empty)
    }
    Text(
        text = text,
        modifier = modifier.padding(vertical = 6.dp, horizontal = 12.dp),
        style = MaterialTheme.typography.body1,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AbsenceItem(
    modifier: Modifier = Modifier,
    absence: TemporaryAbsence,
    navigateToView: (TemporaryAbsence) -> Unit,
    isFirst: Boolean,
    isLast: Boolean,
) {
    // The whole row, tap target included, is drawn at 0.6 alpha for past absences, while other
    // types stay fully opaque.
    Surface(
        onClick = { navigateToView(absence) },
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (absence.type == TemporaryAbsence.Type.PAST) 0.6f else 1.0f),
        color = Color.White,
        contentColor = MaterialTheme.colors.onSurface,
        shape = AppShapes.selectShape(isFirst, isLast),
    ) {
        AbsenceContent(absence = absence)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DismissableAbsenceItem(
    modifier: Modifier = Modifier,
    absence: TemporaryAbsence,
    navigateToView: (TemporaryAbsence) -> Unit,
    deleteAbsence: (TemporaryAbsence) -> Unit,
    isFirst: Boolean,
    isLast: Boolean,
) {
    // Wrapping the absence in state lets the remembered confirmDelete lambda delete the absence
    // currently shown, rather than the one present when the lambda was created.
    val currentAbsence = rememberUpdatedState(absence)
    // Each row has its own dismiss state. Because items are keyed by absence id, this state
    // follows the absence when the list reorders.
    val state = rememberDismissState()

    // A swipe in either direction asks for a confirmation before deleting the absence.
    if (state.isDismissed(DismissDirection.EndToStart) || state.isDismissed(DismissDirection.StartToEnd)) {
        // This flag is remembered inside the dismissed branch, so it is dropped once the swipe is
        // reset and the branch leaves composition. The next swipe therefore starts with the dialog
        // visible again.
        var showDialog by remember { mutableStateOf(true) }
        val scope = rememberCoroutineScope()
        if (showDialog) {
            // This lambda is used for the cancel button and also passed as onDismissRequest, so
            // every way of backing out slides the row back. reset is a suspending animation, so it
            // has to be launched in the remembered scope.
            val cancelDelete = {
                scope.launch { state.reset() }
                showDialog = false
            }
            val title = stringResource(R.string.delete_temporary_absence_title)
            val description = stringResource(R.string.delete_temporary_absence_description)
            val cancel = stringResource(R.string.cancel)
            val confirm = stringResource(R.string.ihm_global_confirmer)
            // After confirming, the dialog hides and the swipe is reset, so the row slides back
            // and stays reachable if the delete does not go through.
            val confirmDelete = remember(currentAbsence, deleteAbsence) {
                {
                    deleteAbsence(currentAbsence.value)
                    scope.launch { state.reset() }
                    showDialog = false
                }
            }
            HomirisAlertDialog(
                onDismissRequest = cancelDelete,
                confirmButtonText = confirm,
                confirmButtonAction = confirmDelete,
                dismissButtonText = cancel,
                dismissButtonAction = cancelDelete,
                title = title,
                text = description,
            )
        }
    }

    // Both swipe directions are allowed. A swipe must pass half the row width before release to
    // count as dismissed, and that dismissal is what opens the confirmation dialog above.
    SwipeToDismiss(
        state,
        modifier,
        dismissThresholds = { FractionalThreshold(0.5f) },
        background = {
            // If the user swipes from LTR or RTL, show the appropriate delete UI.
            val background =
                if (state.dismissDirection == DismissDirection.EndToStart || state.dismissDirection == DismissDirection.StartToEnd) MaterialTheme.colors.error
                else Color.Transparent
            val alignment =
                if (state.dismissDirection == DismissDirection.StartToEnd) Alignment.CenterStart else Alignment.CenterEnd
            Box(
                Modifier.fillMaxSize().background(background, AppShapes.selectShape(isFirst, isLast)).padding(horizontal = 8.dp),
                contentAlignment = alignment,
            ) {
                // With no drag in progress the direction is null, so the background is transparent
                // and the icon sits at the end, hidden behind the row content.
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        },
        dismissContent = {
            AbsenceItem(
                absence = absence,
                navigateToView = navigateToView,
                isFirst = isFirst,
                isLast = isLast,
            )
        }
    )
}
