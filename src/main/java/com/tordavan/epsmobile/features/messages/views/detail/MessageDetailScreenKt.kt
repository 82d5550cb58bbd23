/*
 * Shows one message on a Compose screen. The route collects the view model's message, delete and
 * event states, and turns each navigation event into a callback. It hands the states down through
 * the scaffold to the content and then the body. The content shows a loading, error or loaded
 * view, and on top of it a delete confirmation whose visibility is a MutableState created in the
 * screen. That shared flag lets the top-bar delete icon open the dialog that the content draws.
 * Confirming calls back into the view model, whose delete state then drives a loading or error
 * view inside the body.
 */
package com.tordavan.epsmobile.features.messages.views.detail

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.component.HomirisAlertDialog
import com.tordavan.epsmobile.core.ui.component.AppTopBar
import com.tordavan.epsmobile.core.ui.component.LoadingDialog
import com.tordavan.epsmobile.core.ui.component.MainButton
import com.tordavan.epsmobile.core.ui.component.OneTimeErrorScreen
import com.tordavan.epsmobile.features.messages.domain.model.Message
import com.tordavan.protection24.R
import app.theme.DateUtils2

@Composable
fun MessageDetailRoute(
    viewModel: MessageDetailViewModel = hiltViewModel(),
    navBack: () -> Unit,
    onMessageDeleted: () -> Unit,
    onNavigateToAlerts: (date: Long) -> Unit,
    onNavigateToAppointment: () -> Unit,
    onNavigateToWebCallBack: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit
) {

    // This is a plain call in the composable body, so it runs again on every recomposition of the
    // route, not only when the screen first appears.
    trackScreen("MessagesDetail")

    // Collection pauses while the lifecycle is below STARTED, so values emitted in the background
    // are picked up when the screen returns.
    val messageUiState by viewModel.uiState.collectAsStateWithLifecycle()
    val deleteMessageUiState by viewModel.deleteState.collectAsStateWithLifecycle()
    // The event is read as state and handled during composition. Each branch below must call
    // resetEvent after navigating, or the same event would trigger navigation again on the next
    // recomposition.
    val event by viewModel.event.collectAsStateWithLifecycle()

    // Each one-shot event is forwarded to navigation, then cleared in the view model
    when (event) {
        DetailEvent.Idle -> {}
        DetailEvent.MessageDeleted -> {
            onMessageDeleted()
            viewModel.resetEvent()
        }

        DetailEvent.NavigateToAppointment -> {
            onNavigateToAppointment()
            viewModel.resetEvent()
        }

        DetailEvent.NavigateToWebCallBack -> {
            onNavigateToWebCallBack()
            viewModel.resetEvent()
        }

        is DetailEvent.NavigateToAlerts -> {
            // A property delegated with by cannot be smart cast, so the explicit cast is needed to
            // read date even inside the is branch.
            onNavigateToAlerts((event as DetailEvent.NavigateToAlerts).date)
            viewModel.resetEvent()
        }
    }

    // The screen receives only plain states and lambdas, so it can be driven with fixed states
    // without a view model.
    MessageDetailScreen(
        messageUiState = messageUiState,
        deleteMessageUiState = deleteMessageUiState,
        navBack = navBack,
        onMessageDeleteConfirmed = viewModel::deleteMessage,
        onActionButtonClicked = viewModel::onActionButtonClicked,
        showError = showError
    )
}

@Composable
fun MessageDetailScreen(
    messageUiState: DetailUiState,
    deleteMessageUiState: DeleteState,
    navBack: () -> Unit,
    onMessageDeleteConfirmed: () -> Unit,
    onActionButtonClicked: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit
) {
    // Plain remember keeps the flag only while this composable stays in composition, so a
    // recreated activity starts with the dialog hidden.
    val showDeleteConfirmDialog = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            AppTopBar(
                title = stringResource(R.string.ihm_message_titre),
                navigationIcon = {
                    IconButton(onClick = { navBack() }, content = ComposableSingletons.backIcon)
                },
                actions = {
                    IconButton(onClick = { showDeleteConfirmDialog.value = true }, content = ComposableSingletons.deleteIcon)
                }
            )
        },
        content = { padding ->
            MessageDetailContent(
                messageUiState = messageUiState,
                deleteMessageUiState = deleteMessageUiState,
                onActionButtonClicked = onActionButtonClicked,
                onMessageDeleteConfirmed = onMessageDeleteConfirmed,
                showError = showError,
                showDeleteConfirmDialog = showDeleteConfirmDialog,
                padding = padding,
            )
        }
    )
}

@Composable
fun MessageDetailContent(
    messageUiState: DetailUiState,
    deleteMessageUiState: DeleteState,
    onActionButtonClicked: () -> Unit,
    onMessageDeleteConfirmed: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit,
    showDeleteConfirmDialog: MutableState<Boolean>,
    padding: PaddingValues = PaddingValues(0.dp),
) {
    // The Surface holds both the state view and the dialog, so the confirmation can appear over
    // any state, including Loading and Error.
    Surface {
        when (messageUiState) {
            DetailUiState.Loading -> {
                LoadingDialog()
            }

            is DetailUiState.Error -> {
                OneTimeErrorScreen(messageUiState.error, showError)
            }

            is DetailUiState.MessageLoaded -> {
                MessageDetailBody(
                    deleteMessageUiState = deleteMessageUiState,
                    message = messageUiState.message,
                    padding = padding,
                    onActionButtonClicked = onActionButtonClicked,
                    showError = showError
                )
            }

            else -> {

            }
        }

        // The flag does not depend on messageUiState, so the user can ask to delete before the
        // message has loaded.
        if (showDeleteConfirmDialog.value) {
            // The confirm action also calls dismissDialog, so the MessageOut click is tracked on
            // both cancel and confirm.
            DeleteDialog(
                dismissDialog = {
                    trackClick("MessageOut")
                    showDeleteConfirmDialog.value = false
                },
                onMessageDeleteConfirmed = onMessageDeleteConfirmed
            )
        }
    }
}

@Composable
fun DeleteDialog(
    dismissDialog: () -> Unit,
    onMessageDeleteConfirmed: () -> Unit
) {
    // The confirm action hides the dialog before requesting deletion, so the flag is already false
    // when the view model starts changing the delete state.
    HomirisAlertDialog(
        modifier = Modifier.testTag("tag_delete_dialog"),
        onDismissRequest = {},
        confirmButtonText = stringResource(R.string.ihm_global_confirmer),
        dismissButtonText = stringResource(R.string.cancel),
        title = stringResource(R.string.ihm_message_suppression),
        text = stringResource(R.string.ihm_message_suppression_desc),
        dismissButtonAction = { dismissDialog() },
        confirmButtonAction = {
            dismissDialog()
            onMessageDeleteConfirmed()
        },
        confirmButtonTag = "tag_confirm_btn_delete_dialog"
    )
}

@Composable
fun MessageDetailBody(
    deleteMessageUiState: DeleteState,
    message: Message,
    padding: PaddingValues,
    onActionButtonClicked: () -> Unit,
    showError: @Composable (WsError, () -> Unit) -> Unit
) {
    // Read once here and used for the string lookups and the icon tint below.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
    ) {
        // Titles longer than three lines are cut off.
        Text(
            text = message.title,
            modifier = Modifier
                .padding(16.dp)
                .testTag("tag_message_title"),
            maxLines = 3,
            style = MaterialTheme.typography.body1
        )
        Divider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(id = R.drawable.ic_email),
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = message.getIconColor(context)
            )
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
            ) {
                TitleText(message.sender, "tag_message_sender")
                // The date and the hour are formatted separately and fill the two arguments of the
                // date-time string. Only the hour is given the application time zone.
                TitleText(
                    context.getString(
                        R.string.ihm_global_date_heure,
                        DateUtils2.formatDateLong(message.date),
                        DateUtils2.formatHourMinute(
                            message.date,
                            EpsApplication.getTimeZone()
                        )
                    ),
                    "tag_message_date"
                )
            }
        }
        Divider()
        Text(
            // The message body is HTML; render it as styled text
            text = buildAnnotatedString {
                // A null detail becomes an empty string, giving an empty text. Compact mode
                // separates block elements with single line breaks.
                append(HtmlCompat.fromHtml(message.detail ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT))
            },
            modifier = Modifier
                .padding(16.dp)
                .testTag("tag_message_html_text"),
            style = MaterialTheme.typography.body2
        )
        // Maps the message's next action to a button label, for example MY_ALERTS to
        // ihm_message_alerte. Any other action, or none, gives null, and no button is drawn.
        @StringRes val textId = when (message.nextAction) {
            Message.Action.IMMEDIATE_CALLBACK -> R.string.ihm_equipements_rdv_rappel
            Message.Action.TAKE_APPOINTMENT -> R.string.ihm_equipements_rdv_tech_bref
            Message.Action.CANCEL_APPOINTMENT -> R.string.ihm_equipement_rdv_tech_canceled_bref
            Message.Action.MY_ALERTS -> R.string.ihm_message_alerte
            else -> null
        }
        textId?.let {
            // The click passes no argument, so the view model alone decides which DetailEvent
            // navigation follows.
            MainButton(
                onClick = onActionButtonClicked,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally)
                    .testTag("tag_message_button"),
            ) {
                Text(context.getString(it))
            }
        }

        // The delete state is drawn inside the body, so its loading or error view appears only
        // while the message is loaded.
        when (deleteMessageUiState) {
            DeleteState.Inactive -> {}
            DeleteState.Loading -> {
                LoadingDialog()
            }

            is DeleteState.Error -> {
                OneTimeErrorScreen(deleteMessageUiState.error, onError = showError)
            }

            else -> {}
        }
    }
}

/**
 * A one-line body2 text with a test tag, used for the sender and date lines. Longer text is cut to
 * one line.
 */
@Composable
fun TitleText(
    text: String,
    tag: String = ""
) {
    Text(
        modifier = Modifier
            .testTag(tag),
        text = text,
        maxLines = 1,
        style = MaterialTheme.typography.body2
    )
}
