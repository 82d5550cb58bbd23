/*
 * Backs the remote list screen: remotes mirrors stored remotes through the DAO, refreshRemotes
 * fetches a list for sourceId, and both update the shared emptyState flag. Clicks go out as
 * one-shot UiEvent values through events.
 */
package com.tordavan.epsmobile.features.remotecontrols.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.features.remotecontrols.data.RemoteControlsRepositoryImpl
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RemoteControlListViewModel(
    private val sourceId: String,
    private val repository: RemoteControlsRepositoryImpl
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing collects events is dropped.
     */
    private val eventFlow = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent> = eventFlow.asSharedFlow()

    // Hides the empty state as soon as remotes are present
    val remotes = repository.remoteControlDao.observeAll()
        .map {
            // Runs only once the LiveData is collected, after construction, so the later-declared
            // emptyStateMutable exists; an empty list leaves the flag unchanged.
            if (it.isNotEmpty()) {
                emptyStateMutable.value = false
            }
            it
        }
        .asLiveData()

    private val emptyStateMutable = MutableLiveData(false)

    val emptyState: LiveData<Boolean> = emptyStateMutable

    fun onRemoteClicked(remote: RemoteControl) {
        viewModelScope.launch {
            eventFlow.emit(UiEvent.GoToDetailsRemote(remote = remote))
        }
    }

    fun refreshRemotes(): Flow<List<RemoteControl>> =
        repository.fetchRemote(sourceId)
            .map {
                // postValue works from any collecting thread; fetching zero remotes sets true, and
                // a later non-empty DAO emission clears it.
                emptyStateMutable.postValue(it.isEmpty())
                it
            }

    sealed class UiEvent {
        data class GoToDetailsRemote(
            val remote: RemoteControl
        ) : UiEvent()
    }
}
