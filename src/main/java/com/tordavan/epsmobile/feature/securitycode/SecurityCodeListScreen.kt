/*
 * Shows the primary security code and an optional secondary one as tappable cards under a
 * pull-to-refresh container. The route collects two separate view-model flows. One carries
 * SecurityCodeEditState and decides whether the list, a loading dialog or an error is shown. The
 * other carries SecurityCodeListState and drives the refresh spinner, overlay dialogs and deferred
 * navigation. A tap may first ask for biometric confirmation. It then opens the editor, or, when
 * the code has no value, calls refresh with that code as codeToOpen; the editor opens later, when
 * the refresh state reports NavigateToEditCode.
 */
package com.tordavan.epsmobile.feature.securitycode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.theme.AppShapes
import com.tordavan.protection24.R

import kotlinx.coroutines.flow.update

/**
 * Connects the view model's flows and actions to the stateless SecurityCodeListScreen, so the
 * screen itself can be driven with plain state values.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SecurityCodeListRoute(
    canShowDescription: () -> Boolean,
    needBiometricConfirmation: Boolean,
    navigateToSecurityCodeEdit: (securityCode: SecurityCode) -> Unit,
    navigateToBiometric: (title: String, onSuccess: () -> Unit) -> Unit,
    showError: @Composable (error: WsError, onCancel: () -> Unit) -> Unit,
    navBack: () -> Unit,
    viewModel: SecurityCodeListViewModel = hiltViewModel(),
) {
    // uiState and uiRefreshState come from different flows and change independently, so content
    // and refresh overlays are decided separately below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uiRefreshState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // The spinner is tied only to PullRefreshLoading, so the other Loading state shows a dialog
    // instead of the indicator. A user pull passes null as codeToOpen, so a pull never leads on to
    // the editor.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiRefreshState is SecurityCodeListState.PullRefreshLoading,
        onRefresh = { viewModel.refresh(codeToOpen = null) },
    )

    // The wrapped edit callback resets the view model's mutableUiState to
    // SecurityCodeListState.Idle after each navigation to the editor. This covers both a direct
    // card tap and the NavigateToEditCode effect below, since both call this same callback.
    SecurityCodeListScreen(
        uiState = uiState,
        uiRefreshState = uiRefreshState,
        pullRefreshState = pullRefreshState,
        canShowDescription = canShowDescription,
        needBiometricConfirmation = needBiometricConfirmation,
        navigateToSecurityCodeEdit = {
            navigateToSecurityCodeEdit(it)
            viewModel.mutableUiState.update { SecurityCodeListState.Idle }
        },
        navigateToBiometric = navigateToBiometric,
        refreshCodes = viewModel::refresh,
        onError = showError,
        navBack = navBack,
    )
}

/**
 * Both when blocks always run, so a refresh error or loading dialog from uiRefreshState is layered
 * over whatever uiState is showing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SecurityCodeListScreen(
    uiState: SecurityCodeEditState,
    uiRefreshState: SecurityCodeListState,
    pullRefreshState: PullRefreshState,
    canShowDescription: () -> Boolean,
    needBiometricConfirmation: Boolean,
    navigateToSecurityCodeEdit: (securityCode: SecurityCode) -> Unit,
    navigateToBiometric: (title: String, onSuccess: () -> Unit) -> Unit,
    refreshCodes: (codeToOpen: SecurityCode?) -> Unit,
    onError: @Composable (error: WsError, onCancel: () -> Unit) -> Unit,
    navBack: () -> Unit,
) {
    when (uiState) {
        SecurityCodeEditState.Idle -> {}
        // Dismissing the initial loading dialog leaves the screen through navBack rather than just
        // hiding the dialog.
        SecurityCodeEditState.Loading -> LoadingDialog(onDismissRequest = navBack)
        is SecurityCodeEditState.Success -> {
            // secondaryCode may be null; in that case only the primary card is drawn.
            val primaryCode = uiState.primaryCode
            val secondaryCode = uiState.secondaryCode
            SecurityCodeListContent(
                primaryCode = primaryCode,
                secondaryCode = secondaryCode,
                canShowDescription = canShowDescription,
                needBiometricConfirmation = needBiometricConfirmation,
                pullRefreshState = pullRefreshState,
                uiRefreshState = uiRefreshState,
                // A code without a value is reloaded first; otherwise the editor opens directly.
                navigateToSecurityCodeEdit = remember(refreshCodes, navigateToSecurityCodeEdit) {
                    { code ->
                        if (code.code == null) refreshCodes(code) else
                            navigateToSecurityCodeEdit(code)
                    }
                },
                navigateToBiometric = navigateToBiometric,
            )
        }

        is SecurityCodeEditState.Error -> OneTimeErrorScreen(uiState.error, onError)
    }

    // This Loading dialog is created without onDismissRequest, unlike the content loading dialog
    // above, which exits through navBack.
    when (uiRefreshState) {
        is SecurityCodeListState.Error -> OneTimeErrorScreen(uiRefreshState.error, onError)
        is SecurityCodeListState.Loading -> LoadingDialog()
        is SecurityCodeListState.NavigateToEditCode -> {
            // Keyed on Unit, the effect runs once each time this branch enters composition. The
            // callback it calls resets the refresh state to Idle, which removes this branch, so
            // the editor is not opened a second time.
            LaunchedEffect(Unit) {
                navigateToSecurityCodeEdit(uiRefreshState.codeToOpen)
            }
        }

        else -> {}
    }
}

/**
 * Lays out one or two code cards in a scrollable column and overlays the pull-to-refresh
 * indicator; all taps are forwarded unchanged to the callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SecurityCodeListContent(
    primaryCode: SecurityCode,
    secondaryCode: SecurityCode?,
    canShowDescription: () -> Boolean,
    needBiometricConfirmation: Boolean,
    pullRefreshState: PullRefreshState,
    uiRefreshState: SecurityCodeListState?,
    navigateToSecurityCodeEdit: (securityCode: SecurityCode) -> Unit,
    navigateToBiometric: (title: String, onSuccess: () -> Unit) -> Unit,
) {
    // verticalScroll sits inside pullRefresh, so drag and overscroll from the scrollable content
    // reach the pull-refresh state through nested scrolling. This works even when the cards are
    // shorter than the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(state = pullRefreshState)
            .verticalScroll(rememberScrollState()),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            SecurityCodeItem(
                code = primaryCode,
                canShowDescription = canShowDescription,
                needBiometricConfirmation = needBiometricConfirmation,
                navigateToSecurityCodeEdit = navigateToSecurityCodeEdit,
                navigateToBiometric = navigateToBiometric,
            )
            // The secondary card reuses exactly the same callbacks as the primary one; only the
            // code passed in differs.
            secondaryCode?.let { code ->
                SecurityCodeItem(
                    code = code,
                    canShowDescription = canShowDescription,
                    needBiometricConfirmation = needBiometricConfirmation,
                    navigateToSecurityCodeEdit = navigateToSecurityCodeEdit,
                    navigateToBiometric = navigateToBiometric,
                )
            }
        }

        // Declared after the Column inside the Box, so the indicator is drawn on top of the cards,
        // centred at the top edge.
        PullRefreshIndicator(
            refreshing = uiRefreshState is SecurityCodeListState.PullRefreshLoading,
            pullRefreshState,
            Modifier.align(alignment = Alignment.TopCenter),
        )
    }
}

/**
 * A single card for one code. Its title and label depend on the code type, and a tap optionally
 * goes through biometric confirmation before calling the edit callback.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SecurityCodeItem(
    code: SecurityCode,
    canShowDescription: () -> Boolean,
    needBiometricConfirmation: Boolean,
    navigateToSecurityCodeEdit: (securityCode: SecurityCode) -> Unit,
    navigateToBiometric: (title: String, onSuccess: () -> Unit) -> Unit,
) {
    // The title is resolved here, during composition, because stringResource is composable and
    // cannot be called inside the onClick lambda.
    val confirmTitle = when (code.type) {
        SecurityCode.Type.PRIMARY -> stringResource(id = R.string.security_code_principal_biometry_confirm_message)
        SecurityCode.Type.SECONDARY -> stringResource(id = R.string.security_code_secondary_biometry_confirm_message)
    }
    Card(
        backgroundColor = Color.White,
        shape = AppShapes.topRounded,
        elevation = 0.dp,
        onClick = {
            if (needBiometricConfirmation) {
                // The edit callback runs only from the biometric success callback. If confirmation
                // fails or is cancelled, nothing is opened.
                navigateToBiometric(confirmTitle) {
                    navigateToSecurityCodeEdit(code)
                }
            } else {
                navigateToSecurityCodeEdit(code)
            }
        },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left after the arrow icon. Long
            // labels are ellipsised on one line instead of pushing the icon off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(
                        id = when (code.type) {
                            SecurityCode.Type.PRIMARY -> R.string.security_code_principal
                            SecurityCode.Type.SECONDARY -> R.string.security_code_secondary
                        }
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1,
                )
                // canShowDescription is a function, so it is evaluated again on every
                // recomposition of the item rather than captured once by the route.
                if (canShowDescription()) {
                    CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.medium,
                    ) {
                        Text(
                            text = stringResource(
                                if (code.code.isNullOrBlank()) {
                                    R.string.security_code_not_filled
                                } else {
                                    R.string.security_code_filled
                                },
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
            }
            // The arrow is decorative only, so it has a null content description; the whole card
            // is the click target.
            Icon(Icons.Default.KeyboardArrowRight, null)
        }
    }
}
