/*
 * Backs a bottom sheet where the user picks one of their existing phone numbers or types a new one
 * with a country prefix, optionally replacing a number passed in through saved state. Existing
 * numbers are loaded once from the repository, with a localized "other" entry appended. When a
 * number is being edited, the mapping step preselects either its matching entry or "other" with
 * its prefix and digits filled in. Form validity is recomputed whenever the selection, country or
 * typed digits change, and close and save requests reach the view through the events flow.
 */
package com.tordavan.epsmobile.features.signo.views.bottomsheets

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.theme.FieldValidator
import app.theme.ValidatorGroup
import com.tordavan.epsmobile.core.data.repository.impl.PhoneNumberRepositoryImpl
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.models.Country
import com.tordavan.epsmobile.tools.CountriesManager
import com.tordavan.epsmobile.tools.InputValidationUtils
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import storage.DeviceStorageContextSupplier

class AddPhoneBottomSheetViewModel(
    private val repository: PhoneNumberRepositoryImpl,
    private val storage: DeviceStorageContextSupplier,
    @SuppressLint("StaticFieldLeak") private val context: Context,
    savedState: SavedStateHandle,
) : ViewModel() {

    private val phoneNumber =
        if (savedState.contains("phoneNumber")) savedState.get<PhoneNumber>("phoneNumber") else null
    /** The number being edited, if any; the binding switches the title and button to their modify texts. */
    val editedPhoneNumber: PhoneNumber? get() = phoneNumber
    val existingPhoneNumbers =
        liveData {
            emit(
                repository
                    .getExistingPhoneNumbers()
                    .mapTo(ArrayList()) { it.fullNumber }
                    .apply { add(context.getString(R.string.ihm_global_autre)) }
            )
        }
            .map { phoneNumbers ->
                // A number that is not among the existing ones is shown as a free entry
                if (phoneNumber != null) {
                    // Matching is on the full number, prefix included, so the same digits under
                    // another prefix count as a free entry.
                    if (!phoneNumbers.contains(phoneNumber.fullNumber)) {
                        selectedPhoneNumber.postValue(context.getString(R.string.ihm_global_autre))
                        // indexOfFirst gives -1 when no country has this prefix; the index then
                        // stays at its default of 0.
                        countries.indexOfFirst { it.prefix == phoneNumber.prefix }.let { countryIndex ->
                            if (countryIndex >= 0) {
                                selectedCountryIndex.postValue(countryIndex)
                            }
                        }
                        otherPhoneNumber.postValue(phoneNumber.number)
                    } else {
                        selectedPhoneNumber.postValue(phoneNumber.fullNumber)
                    }
                }
                phoneNumbers
            }
    val selectedPhoneNumber = MutableLiveData<String>()
    /**
     * True only when the selection equals the localized "other" label, so every "other" check here
     * depends on that text matching exactly.
     */
    val otherPhoneNumberVisibility = selectedPhoneNumber.map { value ->
        value == context.getString(R.string.ihm_global_autre)
    }
    val countries: List<Country> = CountriesManager.get().getCountries(
        storage.context,
        LoginRepository.isBelgium()
    )
    val selectedCountryIndex = MutableLiveData(0)
    /**
     * A null index falls back to 0, and an empty country list or an out-of-range index yields
     * "+33".
     */
    fun selectedPrefix() = countries.getOrNull(selectedCountryIndex.value ?: 0)?.prefix ?: "+33"
    val otherPhoneNumber = MutableLiveData<String>()
    val otherPhoneNumberValidation: FieldValidator<String> =
        FieldValidator(otherPhoneNumber).apply {
            // Each predicate describes the failing case and is guarded by the "other" selection,
            // so choosing an existing number never fails these rules.
            addRule(getString(R.string.required_field),
                { value ->
                    selectedPhoneNumber.value == context.getString(R.string.ihm_global_autre)
                            && value.isNullOrBlank()
                })
            addRule(
                getString(R.string.error_invalid_phone_number_short),
                { value ->
                    selectedPhoneNumber.value == context.getString(R.string.ihm_global_autre)
                            && validatePhoneNumber() == InputValidationUtils.ValidationResult.INVALID
                })
            addRule(
                getString(R.string.error_invalid_phone_number_not_mobile),
                predicate = { value ->
                    selectedPhoneNumber.value == context.getString(R.string.ihm_global_autre)
                            && validatePhoneNumber() == InputValidationUtils.ValidationResult.NOT_MOBILE
                })
        }
    /**
     * Starts false until one of the three sources first delivers a value.
     */
    val isFormValid = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(selectedPhoneNumber) { updateFormValidity() }
        addSource(selectedCountryIndex) { updateFormValidity() }
        addSource(otherPhoneNumber) { updateFormValidity() }
    }
    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped.
     */
    val events = MutableSharedFlow<Action>()

    private fun updateFormValidity() {
        isFormValid.value = ValidatorGroup(
            listOf(
                otherPhoneNumberValidation
            )
        ).validate(false)
    }

    /**
     * Builds a temporary number from the typed digits and the selected prefix. Each rule calls
     * this separately, so the number is validated once per rule.
     */
    private fun validatePhoneNumber() =
        InputValidationUtils.validateAll(
            context,
            listOf(PhoneNumber("0", otherPhoneNumber.value ?: "", selectedPrefix())),
            LoginRepository.isBelgium()
        )

    fun onCloseClicked() {
        viewModelScope.launch {
            events.emit(Action.Close)
        }
    }

    /**
     * The selection is looked up by full number in the repository list. If nothing matches, the
     * typed digits become a new number with id "-1". If no digits were typed, nothing is emitted.
     */
    fun onSaveClicked() {
        viewModelScope.launch {
            (repository.getPhoneNumberList().firstOrNull {
                it.fullNumber == selectedPhoneNumber.value
            } ?: otherPhoneNumber.value?.let {
                PhoneNumber("-1", it, selectedPrefix())
            })?.let { phoneNumber -> events.emit(Action.Save(phoneNumber, this@AddPhoneBottomSheetViewModel.phoneNumber)) }
        }
    }

    sealed class Action {
        object Close : Action()
        /**
         * toReplace is the number opened for editing, or null when adding a new one.
         */
        data class Save(val phoneNumber: PhoneNumber, val toReplace: PhoneNumber?) : Action()
    }

}
