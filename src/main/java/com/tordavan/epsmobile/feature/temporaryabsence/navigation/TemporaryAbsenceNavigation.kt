/*
 * Registers the temporary-absence screens in a Compose navigation graph and adds NavController
 * helpers for moving between them. Each NavGraphBuilder extension binds a string route to a screen
 * composable, logs a screen view through LogScreen, and passes on the caller's navigation, error
 * and app bar callbacks. Create, edit and view all reuse TemporaryAbsenceEditRoute; they differ in
 * which callbacks do anything and in whether the route carries an absenceId. The success helpers
 * pop the back stack down to the list route. isAbsenceSuccessRoute recognizes the three success
 * destinations by their route strings.
 */
package com.tordavan.epsmobile.feature.temporaryabsence.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tordavan.epsmobile.analytics.LogScreen
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.feature.temporaryabsence.TemporaryAbsenceEditRoute
import com.tordavan.epsmobile.feature.temporaryabsence.TemporaryAbsenceHelpBottomSheet
import com.tordavan.epsmobile.feature.temporaryabsence.TemporaryAbsenceListRoute
import com.tordavan.epsmobile.feature.temporaryabsence.TemporaryAbsenceDeleteSuccessRoute
import com.tordavan.epsmobile.feature.temporaryabsence.TemporaryAbsenceEditSuccessRoute
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import appbar.AppBarState

fun NavGraphBuilder.temporaryAbsenceListScreen(
    navBack: () -> Unit,
    navigateToEdit: (Long) -> Unit,
    navigateToView: (Long) -> Unit,
    navigateToDeleteSuccess: () -> Unit,
    openHelpModalBottomSheet: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    setupAppBar: (AppBarState) -> Unit,
) {
    composable("AbsenceListRoute") {
        LogScreen(screenName = "TemporaryAbsencesList")
        TemporaryAbsenceListRoute(
            navigateToEdit = navigateToEdit,
            navigateToView = navigateToView,
            navigateToDeleteSuccess = navigateToDeleteSuccess,
            openHelpModalBottomSheet = openHelpModalBottomSheet,
            navBack = navBack,
            showError = showError,
            setupAppBar = setupAppBar,
        )
    }
}

/**
 * The opt-in is required because the accompanist bottomSheet builder is marked experimental. The
 * help route is shown as a modal sheet over the current screen instead of as a full destination.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.temporaryAbsenceHelpBottomSheet(
    navBack: () -> Unit,
) {
    bottomSheet("AbsenceHelpRoute") {
        LogScreen(screenName = "TemporaryAbsencesListHelp")
        TemporaryAbsenceHelpBottomSheet(navBack = navBack)
    }
}

fun NavGraphBuilder.temporaryAbsenceCreateScreen(
    navBack: () -> Unit,
    navigateToSuccess: () -> Unit,
    setupAppBar: (AppBarState) -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
) {
    // This route has no absenceId argument, so the shared edit screen starts without an id.
    composable("CreateAbsenceRoute") {
        LogScreen(screenName = "TemporaryAbsencesAdd")
        TemporaryAbsenceEditRoute(
            navBack = navBack,
            navigateToSuccess = navigateToSuccess,
            navigateToDeleteSuccess = { },
            showError = showError,
            setupAppBar = setupAppBar,
        )
    }
}

fun NavGraphBuilder.temporaryAbsenceEditScreen(
    navBack: () -> Unit,
    navigateToSuccess: () -> Unit,
    navigateToDeleteSuccess: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    setupAppBar: (AppBarState) -> Unit,
) {
    // The absenceId path segment is parsed as a Long. For example, "EditAbsenceRoute/42" puts 42
    // in the entry's arguments, while a non-numeric segment does not match this route. Callers
    // must build the full path themselves.
    composable(
        "EditAbsenceRoute/{absenceId}",
        arguments =
            listOf(navArgument("absenceId") { type = NavType.LongType }),
    ) {
        LogScreen(screenName = "TemporaryAbsencesEdit")
        TemporaryAbsenceEditRoute(
            navBack = navBack,
            navigateToSuccess = navigateToSuccess,
            navigateToDeleteSuccess = navigateToDeleteSuccess,
            showError = showError,
            setupAppBar = setupAppBar,
        )
    }
}

fun NavGraphBuilder.temporaryAbsenceViewScreen(
    navBack: () -> Unit,
    setupAppBar: (AppBarState) -> Unit,
) {
    composable(
        "ViewAbsenceRoute/{absenceId}",
        arguments =
            listOf(navArgument("absenceId") { type = NavType.LongType }),
    ) {
        LogScreen(screenName = "TemporaryAbsencesView")
        // Viewing reuses the edit screen with the success, delete and error callbacks stubbed out,
        // so errors reported on this route show nothing.
        TemporaryAbsenceEditRoute(
            navBack = navBack,
            navigateToSuccess = {},
            navigateToDeleteSuccess = {},
            showError = { _, _ -> },
            setupAppBar = setupAppBar,
        )
    }
}

fun NavGraphBuilder.temporaryAbsenceCreateSuccessScreen(
    navBack: () -> Unit,
    setupAppBar: (AppBarState) -> Unit,
) {
    composable("CreateAbsenceSuccessRoute") {
        LogScreen(screenName = "TemporaryAbsencesAddSuccess")
        TemporaryAbsenceEditSuccessRoute(
            navBack = navBack,
            setupAppBar = setupAppBar,
        )
    }
}

fun NavGraphBuilder.temporaryAbsenceEditSuccessScreen(
    navBack: () -> Unit,
    setupAppBar: (AppBarState) -> Unit,
) {
    composable("EditAbsenceSuccessRoute") {
        LogScreen(screenName = "TemporaryAbsencesEditSuccess")
        TemporaryAbsenceEditSuccessRoute(
            navBack = navBack,
            setupAppBar = setupAppBar,
        )
    }
}

fun NavGraphBuilder.temporaryAbsenceDeleteSuccessScreen(
    navBack: () -> Unit,
    setupAppBar: (AppBarState) -> Unit,
) {
    composable("DeleteAbsenceSuccessRoute") {
        LogScreen(screenName = "TemporaryAbsencesDeleteSuccess")
        TemporaryAbsenceDeleteSuccessRoute(
            navBack = navBack,
            setupAppBar = setupAppBar,
        )
    }
}

/**
 * A plain navigate pushes the create screen on top of whatever is current, which is normally the
 * list.
 */
fun NavController.navigateToCreateAbsence() {
    navigate("CreateAbsenceRoute")
}

fun NavController.navigateToCreateAbsenceSuccess() {
    // Without inclusive, popUpTo removes everything above AbsenceListRoute but keeps the list
    // itself. For example, a back stack of List, Create becomes List, CreateSuccess, so back from
    // the success screen returns to the list.
    navigate("CreateAbsenceSuccessRoute") {
        popUpTo("AbsenceListRoute")
    }
}

fun NavController.navigateToEditAbsenceSuccess() {
    navigate("EditAbsenceSuccessRoute") {
        popUpTo("AbsenceListRoute")
    }
}

fun NavController.navigateToDeleteAbsenceSuccess() {
    navigate("DeleteAbsenceSuccessRoute") {
        popUpTo("AbsenceListRoute")
    }
}

/**
 * The literal strings here must stay in sync with the success routes registered above. A null
 * route compares unequal to each of them, so the result is false.
 */
fun NavDestination.isAbsenceSuccessRoute() =
    route == "EditAbsenceSuccessRoute" ||
        route == "DeleteAbsenceSuccessRoute" ||
        route == "CreateAbsenceSuccessRoute"
