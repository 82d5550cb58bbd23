/*
 * Shows the push notification migration screen and drives it from the view model's state. The
 * route collects the view model's state with lifecycle awareness and passes it, with the
 * callbacks, to the screen. Tapping the button sets a local flag that starts the notification
 * permission request. If permission is granted, the migration runs; the state then moves to a
 * loading dialog, then either to an error or to navigation away.
 */
package com.tordavan.epsmobile.feature.pushnotification.whatsnew

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.core.ui.component.SimpleTitleContentFooterScaffold

@Composable
fun PushNotificationsMigrationRoute(
    viewModel: PushNotificationsMigrationViewModel = hiltViewModel(),
    navBack: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    navigateToSuccess: () -> Unit,
) {
    // With enabled set to false this handler does not intercept back presses, so navBack is not
    // called from here.
    BackHandler(enabled = false, onBack = navBack)

    val migrationUiState: WhatsNewState by viewModel.uiState.collectAsStateWithLifecycle()

    PushNotificationsMigrationScreen(
    	migrationUiState = migrationUiState,
    	showError = showError,
    	performMigration = viewModel::performMigration,
    	navigateToSuccess = navigateToSuccess
    )
}

@Composable
internal fun PushNotificationsMigrationScreen(
    migrationUiState: WhatsNewState,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    performMigration: () -> Unit,
    navigateToSuccess: () -> Unit,
) {
    // Kept across recompositions; while true, the permission request below stays in composition.
    var askPermission by remember { mutableStateOf(false) }

    SimpleTitleContentFooterScaffold(
        title = { Text("TITLE") },
        subtitle = { Text("SUBTITLE") },
        description = { Text("DESCRIPTION") },
        content = {
            MainButton(
        		{
        			askPermission = true
        		},
        		modifier = Modifier.padding(16.dp).fillMaxWidth()
        	) { Text("TEST") }
        },
    )

    when (migrationUiState) {
    	WhatsNewState.Loading -> {}
    	// Success is set as soon as the migration starts, so it shows a loading dialog while the
    	// token request and backend update run.
    	WhatsNewState.Success -> { LoadingDialog() }
    	is WhatsNewState.Error -> { OneTimeErrorScreen(migrationUiState.error, showError) { askPermission = false } }
        // Keyed on Unit, so navigation runs once while this branch stays composed, not on every
        // recomposition.
        WhatsNewState.Dismissed -> { LaunchedEffect(Unit) { navigateToSuccess() } }
    }

    if (askPermission) {
    	// A denial clears the flag and removes this request from composition; a grant leaves it
    	// set and starts the migration.
    	verifyAndAskNotificationPermission { isGranted ->
    		if (isGranted) { performMigration() }
    		else { askPermission = false }
    	}
    }
}
