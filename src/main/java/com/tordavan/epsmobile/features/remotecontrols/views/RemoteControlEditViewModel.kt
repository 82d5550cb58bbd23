/*
 * Backs a screen for editing a remote control's label and avatar. It reads the remote from saved
 * state and seeds the name and avatar LiveData from it. From those it derives whether anything
 * changed and whether the name passes validation. Posting a RemoteControl to savingRemoteTrigger
 * starts an update through the repository. A success response emits SaveRequested on the shared
 * event flow, which also carries requests to open the avatar picker.
 */
package com.tordavan.epsmobile.features.remotecontrols.views

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.theme.FieldValidator
import app.theme.ValidatorGroup
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.remotecontrols.data.RemoteControlsRepositoryImpl
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.protection24.R
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RemoteControlEditViewModel(
    val remoteId: String,
    val repository: RemoteControlsRepositoryImpl,
    savedStateHandle: SavedStateHandle,
    context: Context
) : ViewModel() {
    // Navigation argument "remote", read and checked like generated nav args
    val remote: RemoteControl = run {
        if (!savedStateHandle.contains("remote")) {
            throw IllegalArgumentException("Required argument \"remote\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(RemoteControl::class.java) &&
            !Serializable::class.java.isAssignableFrom(RemoteControl::class.java)
        ) {
            throw UnsupportedOperationException(
                RemoteControl::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A stored null also throws, so remote is never null after this block.
        savedStateHandle.get<RemoteControl>("remote")
            ?: throw IllegalArgumentException("Argument \"remote\" is marked as non-null but was passed a null value")
    }
    val idState = MutableLiveData(remote.index)
    val nameState = MutableLiveData(remote.label.orEmpty())
    /**
     * A remote without an avatar is shown with the default type and color.
     */
    val avatarState = MutableLiveData(remote.avatar ?: Avatar(Avatar.Type.DEFAULT, Avatar.Color.DEFAULT))
    /**
     * Compares against the same defaults used to seed the states, so an untouched remote with no
     * label or avatar reads as unchanged; combine emits only once both flows have a value.
     */
    val valuesChanged = nameState.asFlow().combine(avatarState.asFlow()) { name, avatar ->
        name != remote.label.orEmpty() ||
            avatar != (remote.avatar ?: Avatar(Avatar.Type.DEFAULT, Avatar.Color.DEFAULT))
    }.asLiveData()
    val savingRemoteTrigger = MutableLiveData<RemoteControl>()
    /**
     * Each new trigger value swaps in a fresh save LiveData, so results of an earlier save stop
     * being observed.
     */
    val savingResult = savingRemoteTrigger.switchMap {
        it?.let {
            repository.updateRemote(
                remote = it,
                sessionId = remoteId
            ).toUiResponse()
                .onEach {
                    if (it is NetworkResponse.SuccessResponse) {
                        // A shared flow with no buffer makes emit wait for its collectors, so
                        // launching keeps that wait out of the save flow.
                        viewModelScope.launch {
                            events.emit(ViewEvent.SaveRequested)
                        }
                    }
                }
                .toLiveData(Dispatchers.IO)
        }
    }
    /**
     * With no replay or buffer, events emitted while nothing collects are dropped.
     */
    private val events = MutableSharedFlow<ViewEvent>()
    val eventsFlow: SharedFlow<ViewEvent> = events.asSharedFlow()

    // -------------------
    // VALIDATION SECTION
    // -------------------
    @JvmField val userNameValidated = FieldValidator(nameState).apply {
        // The rule returns true for a null or blank name and is paired with the required-field
        // message.
        addRule(
            context.getString(R.string.required_field)
        ) { value ->
            value.isNullOrBlank()
        }
    }

    val isFormValid = MediatorLiveData<Boolean>().apply {
        // Stays false until the mediator is active; nameState already holds a value, so validation
        // then runs at once and again on every name change.
        value = false
        addSource(nameState) {
            value = ValidatorGroup(arrayListOf(userNameValidated)).validate(false)
        }
    }

    fun openAvatarBottomSheet() {
        // If avatarState holds null, no event is emitted.
        avatarState.value?.let {
            viewModelScope.launch {
                events.emit(ViewEvent.OpenAvatarBottomSheet(it))
            }
        }
    }

    sealed class ViewEvent {
        object SaveRequested : ViewEvent()
        data class OpenAvatarBottomSheet(val avatar: Avatar) : ViewEvent()
    }
}
