/*
 * Shows error alert dialogs. The base overload displays a title and message with a single OK
 * button, and clicks outside the dialog are turned off. The WsError overload chooses a title from
 * the error level, resolves the message text, and then delegates to the base overload.
 * OneTimeErrorScreen wraps any error renderer in saved visibility state, so once the user
 * dismisses the dialog it is not shown again.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.utils.UiStrings
import com.tordavan.protection24.R

/**
 * The same onDismiss callback is passed as both the dismiss request and the OK button action, so
 * either path runs identical caller logic.
 */
@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    title: String = stringResource(id = R.string.info),
    message: String,
    onDismiss: () -> Unit
) {
    val confirmBtn = stringResource(R.string.ihm_global_ok)
    HomirisAlertDialog(
        onDismissRequest = onDismiss,
        confirmButtonText = confirmBtn,
        confirmButtonAction = onDismiss,
        modifier = modifier,
        title = {
            Text(title)
        },
        text = {
            Text(message)
        },
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    )
}

@Composable
fun ErrorScreen(error: WsError, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // Any level other than INFO or NETWORK, including levels added later, falls back to the
    // general error title.
    val title = when {
        error.level == WsError.Level.INFO -> R.string.info
        error.level == WsError.Level.NETWORK -> R.string.ihm_connexion_internet_echec
        else -> R.string.general_error
    }

    ErrorScreen(
        modifier = modifier,
        title = stringResource(title),
        message = UiStrings.getErrorMessage(error.key, LocalContext.current),
        onDismiss = onDismiss
    )
}

@Composable
fun OneTimeErrorScreen(
    error: WsError,
    onError: @Composable (WsError, () -> Unit) -> Unit,
    onDismiss: () -> Unit = {}
) {
    // Because this state is saveable, a dismissed dialog stays hidden after the composable is
    // recreated, not only across recompositions.
    var displayDialog by rememberSaveable { mutableStateOf(true) }

    if (displayDialog) {
        // The callback handed to the renderer hides the dialog first and only then calls the
        // caller's onDismiss.
        onError(error) {
            displayDialog = false
            onDismiss()
        }
    }
}
