/*
 * Shows a bottom sheet that walks the user through formatting a memory card: a confirmation, then
 * a progress view, then either a success view or a retry view. FormatSdCardRoute collects the view
 * model's UI state and error flows and passes them, with a reference to the view model's
 * startFormatting, to the stateless FormatSdCardScreen. The screen picks which content composable
 * to draw from the current FormatMemoryCardState. While formatting runs, the screen keeps the
 * sheet from being dismissed and ignores back presses. A server error is drawn through
 * OneTimeErrorScreen next to whatever the state shows.
 */
package com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SdCardAlert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tordavan.epsmobile.core.model.WsError
import androidx.compose.material.Button
import com.tordavan.epsmobile.core.ui.component.BottomSheetDragHandle
import com.tordavan.epsmobile.core.ui.component.LinearProgressIndicator
import com.tordavan.epsmobile.core.ui.component.MainTextButton
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.component.TryAgainBottomSheet
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard.FormatMemoryCardState.Done
import com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard.FormatMemoryCardState.Error
import com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard.FormatMemoryCardState.Idle
import com.tordavan.epsmobile.feature.camera.configuration.formatmemorycard.FormatMemoryCardState.InProgress
import com.tordavan.protection24.R

/**
 * The caller passes in callbacks that control the sheet, so this route never closes the sheet
 * itself. The view model comes from Hilt unless a caller supplies one.
 */
@Composable
fun FormatSdCardRoute(
    showError: @Composable (WsError, () -> Unit) -> Unit,
    hideBottomSheet: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    viewModel: FormatMemoryCardViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes the
    // screen with the latest state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // A null value means there is no error to show. Any non-null WsError is passed to the screen
    // on every recomposition until the flow emits something else.
    val serverError by viewModel.errorState.collectAsStateWithLifecycle()
    // A bound method reference gives the screen a plain lambda, so the screen never depends on the
    // view model type.
    val startFormatting = viewModel::startFormatting

    FormatSdCardScreen(
        uiState = uiState,
        wsError = serverError,
        startFormatting = startFormatting,
        hideBottomSheet = hideBottomSheet,
        showError = showError,
        setBottomSheetDismissable = setBottomSheetDismissable,
    )
}

/**
 * Every input arrives as a parameter, so the screen can be driven with a fixed state and fixed
 * callbacks in previews or tests.
 */
@Composable
fun FormatSdCardScreen(
    uiState: FormatMemoryCardState,
    wsError: WsError?,
    startFormatting: () -> Unit,
    hideBottomSheet: () -> Unit,
    setBottomSheetDismissable: (Boolean) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The dismissable flag is set during composition rather than in an effect, so it runs
        // again on every recomposition. For example, a move from InProgress to Done calls
        // setBottomSheetDismissable(true).
        val isInProgress = uiState is InProgress
        // The sheet must not be dismissed while the card is being formatted
        setBottomSheetDismissable(!isInProgress)

        // This check does not depend on uiState, so an error can be drawn above any of the
        // branches below. Dismissing the error hides the whole sheet.
        wsError?.let {
            OneTimeErrorScreen(
                error = it,
                onError = showError,
                onDismiss = hideBottomSheet,
            )
        }

        if (isInProgress) {
            // Swallows back presses while formatting
            BackHandler {}
            // The explicit cast is needed because the check is stored in a separate Boolean, which
            // prevents a smart cast. The cast holds because this branch runs only when
            // isInProgress is true.
            FormatSdCardInProgressContent(percent = (uiState as InProgress).percent)
        } else {
            // Idle, Error and Done are matched by equality. The else branch catches InProgress,
            // which was already handled above, and any other state, and draws nothing apart from a
            // possible error.
            when (uiState) {
                Idle -> {
                    BottomSheetDragHandle()
                    FormatSdCardContent(
                        hideBottomSheet = hideBottomSheet,
                        startFormatting = startFormatting,
                    )
                }

                Error -> {
                    BottomSheetDragHandle()
                    // Retrying calls the same startFormatting as the first attempt, so the next
                    // state comes from whatever the view model emits.
                    TryAgainBottomSheet(
                        titleText = stringResource(id = R.string.sdcard_activation_error_format_title),
                        onTryAgainAction = startFormatting,
                        hideBottomSheet = hideBottomSheet,
                    )
                }

                Done -> {
                    BottomSheetDragHandle()
                    FormatSdCardSuccessContent(hideBottomSheet = hideBottomSheet)
                }

                else -> Unit
            }
        }
    }
}

/**
 * This is the confirmation step. Cancel only hides the sheet, and only the second button starts
 * formatting.
 */
@Composable
fun FormatSdCardContent(
    hideBottomSheet: () -> Unit,
    startFormatting: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(all = 16.dp),
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.ihm_format_confirm_sd_1),
            style = MaterialTheme.typography.h6.copy(
                fontSize = 18.sp,
            ),
            textAlign = TextAlign.Center,
        )
        Text(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 16.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.ihm_format_confirm_sd_2),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
        )

        Icon(
            modifier = Modifier
                .padding(top = 16.dp)
                .size(96.dp)
                .align(Alignment.CenterHorizontally),
            imageVector = Icons.Outlined.SdCardAlert,
            contentDescription = null,
        )
        Text(
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .padding(top = 4.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.ihm_format_confirm_sd_3),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
        )

        MainTextButton(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            onClick = hideBottomSheet,
        ) {
            Text("Annuler")
        }
        // The button takes its colour from the theme's destructiveAction extended colour, which
        // sets it apart from the cancel action above it.
        Button(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            onClick = startFormatting,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = LocalExtendedColors.current.destructiveAction,
            ),
        ) {
            Text("Formater en FAT 32")
        }
    }
}

@Composable
fun FormatSdCardInProgressContent(percent: Int) {
    Column(
        modifier = Modifier.padding(all = 16.dp),
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .padding(top = 12.dp, bottom = 56.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.sdcard_activation_step2_title),
            style = MaterialTheme.typography.h6.copy(
                fontSize = 18.sp,
            ),
            textAlign = TextAlign.Center,
        )

        LinearProgressIndicator(
            modifier = Modifier.padding(top = 16.dp),
            value = percent,
        )

        // The label shows the raw number followed by a percent sign, so a percent of 42 renders as
        // "42%".
        Text(
            modifier = Modifier.fillMaxWidth().padding(all = 16.dp),
            text = "$percent%",
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Center,
        )

        Text(
            modifier = Modifier.padding(vertical = 56.dp).fillMaxWidth(),
            text = stringResource(id = R.string.sdcard_activation_step2_subtitle),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
            color = LocalExtendedColors.current.iconGrey,
        )
    }
}

/**
 * This is the final step. It triggers no view model call, and the only action closes the sheet.
 */
@Composable
fun FormatSdCardSuccessContent(
    hideBottomSheet: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(all = 16.dp),
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.sdcard_activation_success_title),
            style = MaterialTheme.typography.h6.copy(
                fontSize = 18.sp,
            ),
            textAlign = TextAlign.Center,
        )

        // The composition value stays null until the raw resource has been parsed, and the
        // animation draws nothing until then.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.check_mark_success),
        )
        // The annotation only silences the deprecation warning for this LottieAnimation overload
        // and has no effect at runtime.
        @Suppress("DEPRECATION")
        LottieAnimation(
            modifier = Modifier
                .padding(top = 68.dp, bottom = 104.dp)
                .size(120.dp)
                .align(Alignment.CenterHorizontally),
            composition = composition,
        )

        // Finishing calls hideBottomSheet directly. Because the Done state already made the sheet
        // dismissable, the sheet can also be closed by other means.
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = hideBottomSheet,
        ) {
            Text("Terminer")
        }
    }
}
