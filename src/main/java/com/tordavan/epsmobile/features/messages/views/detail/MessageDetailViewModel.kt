package com.tordavan.epsmobile.features.messages.views.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.features.messages.data.MessageRepositoryImpl
import com.tordavan.epsmobile.features.messages.domain.model.Message
import app.theme.toWsError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messages.MessageRepository

class MessageDetailViewModel(
    messageRepository: MessageRepositoryImpl,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val repository: MessageRepository = messageRepository
    /**
     * When no logbook id is given this must be set, because the load forces it with !!; a null
     * here throws inside runCatching and ends as an Error state.
     */
    private val messageId: Long? = savedStateHandle["EXTRA_MESSAGE_ID"]
    private val logbookId: String? = savedStateHandle["EXTRA_LOGBOOK_ID"]

    private val mutableUiState =
        MutableStateFlow<DetailUiState>(DetailUiState.Loading)
    val uiState: StateFlow<DetailUiState> = mutableUiState.asStateFlow()

    private val mutableDeleteState = MutableStateFlow<DeleteState>(DeleteState.Inactive)
    val deleteState: StateFlow<DeleteState> = mutableDeleteState.asStateFlow()

    private val mutableEvent = MutableStateFlow<DetailEvent>(DetailEvent.Idle)
    val event: StateFlow<DetailEvent> = mutableEvent.asStateFlow()

    init {
        viewModelScope.launch {
            runCatching {
                // Falls back to the message id when the logbook lookup finds nothing.
                logbookId?.let { repository.getMessageByLogbookWithDetail(it) }
                    ?: repository.getMessageByIdWithDetail(messageId!!)
            }
                .onFailure { cause ->
                    mutableUiState.update { DetailUiState.Error(toWsError(cause)) }
                }
                .onSuccess { message ->
                    mutableUiState.update {
                        when (message) {
                            // A lookup that succeeds but returns no message is still shown as an
                            // error, using WsError.UNKNOWN.
                            null -> DetailUiState.Error(WsError.unknownError)
                            else -> DetailUiState.MessageLoaded(message)
                        }
                    }
                }
        }
    }

    /**
     * StateFlow drops a value equal to the current one, so the screen must reset to Idle after
     * handling an event, or a repeated event would never arrive.
     */
    fun resetEvent() {
        mutableEvent.update { DetailEvent.Idle }
    }

    /**
     * The message's action button: a call back, an appointment to book or cancel, or the alerts
     * of the message's day.
     */
    fun onActionButtonClicked() {
        val message = (uiState.value as? DetailUiState.MessageLoaded)?.message ?: return
        val event = when (message.nextAction) {
            Message.Action.IMMEDIATE_CALLBACK -> DetailEvent.NavigateToWebCallBack
            Message.Action.TAKE_APPOINTMENT, Message.Action.CANCEL_APPOINTMENT -> DetailEvent.NavigateToAppointment
            Message.Action.MY_ALERTS -> DetailEvent.NavigateToAlerts(message.date)
            Message.Action.INFORMATION -> return
        }
        mutableEvent.update { event }
    }

    fun deleteMessage() {
        viewModelScope.launch {
            runCatching {
                // Opened from a logbook id, the loaded message's own id is deleted. Any failure
                // here, including no message loaded, ends as DeleteState.Error.
                repository.deleteMessage(messageId ?: (uiState.value as DetailUiState.MessageLoaded).message.id)
            }.onFailure { cause ->
                mutableDeleteState.update { DeleteState.Error(toWsError(cause)) }
            }.onSuccess {
                mutableEvent.update { DetailEvent.MessageDeleted }
                mutableDeleteState.update { DeleteState.Inactive }
            }
        }
    }
}
