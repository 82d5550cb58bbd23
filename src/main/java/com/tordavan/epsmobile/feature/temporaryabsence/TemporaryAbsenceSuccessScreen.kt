/*
 * Builds the confirmation shown after an absence is saved or deleted: each route picks its title
 * string and hands it to one shared screen, which sets the app bar and shows a generic success
 * view whose single action calls navBack.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import appbar.AppBarState
import com.tordavan.epsmobile.core.ui.component.GenericSuccessScreen
import com.tordavan.protection24.R

@Composable
fun TemporaryAbsenceSuccessScreen(
    navBack: () -> Unit,
    setupAppBar: (AppBarState) -> Unit,
    title: String
) {
    // Runs on every recomposition and gives the same edition title for both routes, whatever the
    // screen title is.
    setupAppBar(AppBarState(stringResource(R.string.temporary_absence_edition)))
    GenericSuccessScreen(
        titleText = title,
        mainActionText = stringResource(R.string.i_understand),
        navigateBack = navBack
    )
}

@Composable
fun TemporaryAbsenceEditSuccessRoute(
    navBack: () -> Unit,
    setupAppBar: (AppBarState) -> Unit
) {
    val title = stringResource(R.string.temporary_absence_save)
    TemporaryAbsenceSuccessScreen(navBack = navBack, setupAppBar = setupAppBar, title = title)
}

@Composable
fun TemporaryAbsenceDeleteSuccessRoute(
    navBack: () -> Unit,
    setupAppBar: (AppBarState) -> Unit
) {
    val title = stringResource(R.string.temporary_absence_deletion_title)
    TemporaryAbsenceSuccessScreen(navBack = navBack, setupAppBar = setupAppBar, title = title)
}
