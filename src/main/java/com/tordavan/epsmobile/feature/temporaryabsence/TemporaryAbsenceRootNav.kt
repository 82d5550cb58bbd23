/*
 * Hosts the temporary-absence flow in one nested navigation controller, with a shared top bar, a
 * floating add button and support for bottom sheet destinations. Each destination gets a
 * setupAppBar callback that replaces the single appBarState, so the screen on top sets the bar's
 * title and actions. The current back stack entry is observed as state and decides both the bar's
 * icon and click behaviour and whether the add button shows. When the local controller has nothing
 * to pop, back presses go to the activity's dispatcher, and each success screen unwinds to the
 * list rather than to the form that led to it.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import appbar.AppBarState
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.AppTopBar
import com.tordavan.epsmobile.core.ui.component.rememberModalBottomSheetState
import com.tordavan.epsmobile.core.ui.theme.AppShapes
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.isAbsenceSuccessRoute
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.navigateToCreateAbsence
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.navigateToCreateAbsenceSuccess
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.navigateToDeleteAbsenceSuccess
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.navigateToEditAbsenceSuccess
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.temporaryAbsenceCreateScreen
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.temporaryAbsenceCreateSuccessScreen
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.temporaryAbsenceDeleteSuccessScreen
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.temporaryAbsenceEditScreen
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.temporaryAbsenceEditSuccessScreen
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.temporaryAbsenceHelpBottomSheet
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.temporaryAbsenceListScreen
import com.tordavan.epsmobile.feature.temporaryabsence.navigation.temporaryAbsenceViewScreen
import com.tordavan.protection24.R
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout

/**
 * showError is passed unchanged to the list, create and edit destinations. The literal
 * "AbsenceListRoute" used below must match the route the list destination registers, or the
 * pop-to-list calls will not find it.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun TemporaryAbsenceRootNav(
    showError: @Composable (WsError, () -> Unit) -> Unit,
    startDestination: String = "AbsenceListRoute"
) {

    val state = rememberModalBottomSheetState()
    // remember keeps one navigator across recompositions. The navigator is tied to the sheet state
    // above, so it and the ModalBottomSheetLayout below share the same sheet.
    val bottomSheetNavigator = remember { BottomSheetNavigator(sheetState = state) }
    // Passing the bottom sheet navigator here adds it to the controller's navigators, which lets
    // destinations in this graph open as sheets.
    val navController = rememberNavController(bottomSheetNavigator)
    // Reading the entry through `by` makes the top bar and the add button recompose on each
    // navigation change.
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // May be null when no dispatcher owner is provided, so every call below uses ?. and then does
    // nothing.
    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The sheet layout wraps the whole Scaffold, so a sheet destination covers the top bar and the
    // add button too.
    ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        sheetShape = AppShapes.topRoundedLarge
    ) {
        // Starts with an empty title, which stays until the first destination calls setupAppBar.
        // It is held here so the bar and all screens share one instance.
        var appBarState by remember { mutableStateOf(AppBarState("")) }

        Scaffold(
            topBar = {
                AppTopBar(
                    title   = appBarState.title,
                    actions = { appBarState.actions(this) },
                    navigationIcon = {
                        val screen         = currentBackStackEntry?.destination?.isAbsenceSuccessRoute() == true
                        val navigationIcon = if (screen) Icons.Filled.Close else Icons.AutoMirrored.Filled.ArrowBack

                        IconButton(onClick = {
                            if (currentBackStackEntry?.destination?.isAbsenceSuccessRoute() == true) {
                                // On a success screen the bar shows Close and unwinds to the list,
                                // keeping the list entry: List, Create, CreateSuccess becomes
                                // List. The click re-reads the entry at click time instead of
                                // using `screen`. popBackStack returns false when the list route
                                // is not on the stack, and the press then goes to the activity.
                                val popped = navController.popBackStack("AbsenceListRoute", inclusive = false)
                                if (!popped) onBackPressedDispatcher?.onBackPressed()
                            } else {
                                // Elsewhere this is a plain single pop. When popBackStack reports
                                // that nothing was popped, the press is forwarded so the host can
                                // leave the flow.
                                if (!navController.popBackStack()) onBackPressedDispatcher?.onBackPressed()
                            }
                        }) {
                            Icon(
                                imageVector        = navigationIcon,
                                contentDescription = stringResource(R.string.back),
                            )
                        }
                    },
                )
            },
            floatingActionButton = {
                if (currentBackStackEntry?.destination?.route == "AbsenceListRoute") {
                    // Shown only while the top destination's route string equals
                    // "AbsenceListRoute" exactly.
                    FloatingActionButton(
                        onClick = navController::navigateToCreateAbsence,
                        content = {
                            Icon(
                                imageVector = Icons.Default.Add,
                                contentDescription = ""
                            )
                        }
                    )
                }
            }
        ) { padding ->
            NavHost(
                navController = navController,
                startDestination = startDestination,
                modifier = Modifier.padding(padding)
            ) {
                // The list's back goes straight to the activity dispatcher instead of popping this
                // controller, so it leaves the flow as a whole. Edit and view routes are built by
                // appending the id, so id 42 opens "EditAbsenceRoute/42" or "ViewAbsenceRoute/42".
                // A delete from the list jumps to the delete success screen.
                temporaryAbsenceListScreen(navBack = {
                    onBackPressedDispatcher?.onBackPressed()
                }, navigateToEdit = { id ->
                    navController.navigate("EditAbsenceRoute/${id}")
                }, navigateToView = {id ->
                    navController.navigate("ViewAbsenceRoute/${id}")
                }, navigateToDeleteSuccess = {
                    navController.navigateToDeleteAbsenceSuccess()
                },
                openHelpModalBottomSheet = {
                    navController.navigate("AbsenceHelpRoute")
                },
                    showError = showError,
                    setupAppBar = { appBarState = it })

                // Opened from the list through "AbsenceHelpRoute". Its navBack pops the top entry,
                // which closes it.
                temporaryAbsenceHelpBottomSheet(navBack = {
                    navController.popBackStack()
                })

                // The form's back pops one entry. On success it moves forward to the create
                // success screen and leaves the form beneath it until that screen unwinds.
                temporaryAbsenceCreateScreen(
                    navBack = {
                        navController.popBackStack()
                    },
                    navigateToSuccess = {
                        navController.navigateToCreateAbsenceSuccess()
                    },
                    setupAppBar = {
                        appBarState = it },
                    showError = showError)

                // Pops to the list with inclusive false, so the form and this screen are removed
                // and the list stays on top. The top bar's Close does the same.
                temporaryAbsenceCreateSuccessScreen(
                    navBack = {
                        // Return to the absence list
                        navController.popBackStack(route = "AbsenceListRoute", inclusive = false)
                    },
                    setupAppBar = {
                        appBarState = it }
                )

                // Edit can end in either of two success screens: a save leads to edit success and
                // a delete to delete success. Both later unwind past this form to the list.
                temporaryAbsenceEditScreen(
                    navBack = {
                        navController.popBackStack()
                    }, navigateToSuccess = {
                        navController.navigateToEditAbsenceSuccess()
                    },
                    navigateToDeleteSuccess = {
                        navController.navigateToDeleteAbsenceSuccess()
                    },
                    showError = showError,
                    setupAppBar = {
                        appBarState = it }
                )

                // Gets no showError callback, and its back pops only this entry.
                temporaryAbsenceViewScreen(
                    navBack = {
                        navController.popBackStack()
                    },
                    setupAppBar = {
                        appBarState = it })

                // Same unwind as create success: List, Edit, EditSuccess becomes List.
                temporaryAbsenceEditSuccessScreen(
                    navBack = {
                        navController.popBackStack(route     = "AbsenceListRoute", inclusive = false)
                    },
                    setupAppBar = {
                        appBarState = it
                    }
                )

                // Reached from the list or from the edit form. Either way, popping to the list
                // removes everything above it, so List, Edit, DeleteSuccess becomes List.
                temporaryAbsenceDeleteSuccessScreen(
                    navBack = {
                        navController.popBackStack(route = "AbsenceListRoute", inclusive = false)
                    },
                    setupAppBar = {
                        appBarState = it
                    }
                )
            }
        }
    }
}
