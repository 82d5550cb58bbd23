/*
 * Holds reusable composable lambdas for the message detail screen: the delete and back icons, a
 * sample-filled screen for previews, and a surface that wraps that preview. The preview gives
 * MessageDetailScreen a loaded message, an inactive delete state and no-op callbacks, so it
 * renders without a view model or any network call.
 */
package com.tordavan.epsmobile.features.messages.views.detail

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.features.messages.domain.model.Message
import com.tordavan.protection24.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

internal object ComposableSingletons {
    // Detail screen filled with a sample message, used for previews
    val messageDetailPreview: @Composable () -> Unit = {
        MessageDetailScreen(
            messageUiState = DetailUiState.MessageLoaded(
                message = Message(
                    id = 0,
                    date = 1681458807000L,
                    isRead = false,
                    title = "Découvrez le nouveau numéro du journal de votre sécurité",
                    sender = "Service abonnés",
                    externalId = "",
                    detail = "Mauvaise récolte de pomme de terre cette année, le monde agricole en panique.",
                    origin = Message.Origin.WEB_NOTIFICATION,
                    type = Message.Type.INTRUSION_RECORD,
                    nextAction = Message.Action.IMMEDIATE_CALLBACK
                )
            ),
            deleteMessageUiState = DeleteState.Inactive,
            navBack = {},
            onMessageDeleteConfirmed = {},
            onActionButtonClicked = {},
            showError = errorDialogLambda
        )
    }

    /**
     * Delete icon drawn from a drawable resource, with a localized label so accessibility services
     * can announce it.
     */
    val deleteIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = stringResource(R.string.ihm_global_supprimer)
        )
    }

    /**
     * The auto-mirrored arrow flips automatically in right-to-left layouts, so the back icon
     * always points toward the start edge.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back)
        )
    }


    /**
     * Placing the preview inside a Surface gives it the theme's surface background and matching
     * content colour.
     */
    val surfacePreview: @Composable () -> Unit = {
        Surface(content = messageDetailPreview)
    }
    /**
     * Error handler that ignores both the error and its dismiss callback. The preview reads it
     * only when it runs, after the object is built, so declaring it below messageDetailPreview
     * does not leave it unset.
     */
    val errorDialogLambda: @Composable (WsError, () -> Unit) -> Unit =
        { _, _ -> }
}
