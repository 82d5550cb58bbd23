/*
 * Drives a bottom sheet where the user picks one of the repository's emails or types another under
 * the "other" entry. Loading the choices also pre-selects the email from saved state, if any. Each
 * change to the choice or typed text re-runs the validator to update isFormValid. Close and save
 * clicks reach the view as one-off ViewEvents on a shared flow.
 */
package com.tordavan.epsmobile.features.signo.views.bottomsheets

import android.content.Context
import android.os.Parcelable
import android.util.Patterns
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.theme.FieldValidator
import app.theme.ValidatorGroup
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString as getString2
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import x4.PhoneNumberRepository

class AddEmailBottomSheetViewModel(private val repository: PhoneNumberRepository, private val context: Context, savedState: SavedStateHandle) : ViewModel() {

    // Only Parcelable or Serializable values can be read back from the saved state
    private val email: Email? = if (savedState.contains("email")) {
        if (!Parcelable::class.java.isAssignableFrom(Email::class.java) && !Serializable::class.java.isAssignableFrom(Email::class.java)) {
            throw UnsupportedOperationException(Email::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        savedState.get<Email>("email")
    } else {
        null
    }

    /**
     * Save carries the chosen email and, as toReplace, the saved-state email, which is null when
     * none was given.
     */
    sealed class ViewEvent {
        object CloseRequested : ViewEvent()
        data class Save(val email: Email, val toReplace: Email?) : ViewEvent()
    }

    val existingEmails = liveData {
        val list = repository.getEmails().map { email -> email.value }.toMutableList()
        list.add(context.getString(R.string.ihm_global_autre))
        emit(list)
    }.map { emails ->
        email?.let {
            if (emails.contains(it.value)) {
                selectedEmail.postValue(it.value)
            } else {
                selectedEmail.postValue(context.getString(R.string.ihm_global_autre))
                otherEmail.postValue(it.value)
            }
        }
        emails
    }

    val selectedEmail = MutableLiveData<String>()
    /**
     * True only while the "other" label is chosen.
     */
    val otherEmailVisibility = selectedEmail.map { it == context.getString(R.string.ihm_global_autre) }

    val otherEmail = MutableLiveData<String>()
    /**
     * Both rules apply only while "other" is chosen: one for non-empty text that is not an email
     * address, one for empty text.
     */
    private val otherEmailValidator = FieldValidator(otherEmail).apply{
        addRule(
            getString2(R.string.invalid_mail_format),
            predicate = { email ->
                selectedEmail.value == context.getString(R.string.ihm_global_autre) && !email.isNullOrEmpty() && !Patterns.EMAIL_ADDRESS.matcher(
                    email
                ).matches()
            },
        )
        addRule("",
            predicate = { email ->
                selectedEmail.value == context.getString(R.string.ihm_global_autre) && email.isNullOrEmpty()
            }
        )
    }

    val isFormValid = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(selectedEmail) {
            value = ValidatorGroup(listOf(otherEmailValidator)).validate(false)
        }
        addSource(otherEmail) {
            value = ValidatorGroup(listOf(otherEmailValidator)).validate(false)
        }
    }

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped.
     */
    private val events = MutableSharedFlow<ViewEvent>()

    fun observeEvents(): SharedFlow<ViewEvent> = events

    fun onCloseClicked(){
        viewModelScope.launch {
            events.emit(ViewEvent.CloseRequested)
        }
    }

    fun onSaveClicked(){
        viewModelScope.launch {
            // A selected value matching no fetched email, such as the "other" label, falls back to
            // the typed text with id "-1". If otherEmail is null, nothing is emitted.
            val emails = repository.getEmails()
            emails.find { it.value == selectedEmail.value }?.let {
                events.emit(ViewEvent.Save(it, email))
            } ?: otherEmail.value?.let {
                events.emit(ViewEvent.Save(Email("-1", it), email))
            }
        }
    }

}
