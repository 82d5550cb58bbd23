package com.tordavan.epsmobile.features.webcallback.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.theme.FieldValidator
import app.theme.ValidatorGroup
import webcallback.WebCallBackService
import com.tordavan.epsmobile.core.data.repository.impl.PhoneNumberRepositoryImpl
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.webcallback.data.WebCallBackRepositoryImpl
import com.tordavan.epsmobile.tools.InputValidationUtils
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import webcallback.PhoneCountryCode
import com.tordavan.epsmobile.core.data.repository.impl.PhoneNumberRepositoryImpl as PhoneNumberRepository

class WebCallBackViewModel(
    private val identifier: String,
    savedStateHandle: SavedStateHandle,
    _webCallBackRepository: WebCallBackRepositoryImpl,
    _phoneRepository: PhoneNumberRepositoryImpl,
    __context: Context
) : ViewModel() {

    private val webCallBackService: WebCallBackService = _webCallBackRepository
    private val phoneRepository: PhoneNumberRepository = _phoneRepository
    val forcedObject: String?
    private val context: Context
    var lastPhoneNumber: String

    init {
        context = __context
        forcedObject = if (savedStateHandle.contains("forcedObject"))
            savedStateHandle["forcedObject"]
        else
            null
        lastPhoneNumber = ""
    }

    // region Validation Fields

    val objectSpinnerValue = MutableLiveData<String>()
    val telephoneSpinnerValue = MutableLiveData<String>()
    val newTelephoneValue = MutableLiveData<String>()

    // region UI Fields

    val telephoneVisibility: LiveData<Boolean> = telephoneSpinnerValue.map { value ->
        value == getString(R.string.ihm_global_autre)
    }

    // region Validators

    val objectSpinnerValidator =
        FieldValidator(objectSpinnerValue).apply {
            // Never reports an error once a forced object is present, even if no label matched it.
            addRule(getString(R.string.required_field)) { value ->
                forcedObject == null
                        && (value == null || value.isNullOrBlank())
            }
        }

    val telephoneSpinnerValidator =
        FieldValidator(telephoneSpinnerValue).apply {
            // Not required when "other" is picked, because the typed number is checked instead.
            addRule(getString(R.string.required_field)) { value ->
                telephoneSpinnerValue.value != getString(R.string.ihm_global_autre)
                        && (value == null || value.isNullOrBlank())
            }
        }

    private val phoneList: LiveData<List<PhoneNumber>> = liveData {
        emit(phoneRepository.getPhoneNumberList())
    }

    val phoneListSpinner: LiveData<List<String>> = phoneList.map { listPhones ->
        if (listPhones.isEmpty())
            // With no saved numbers, "other" is preselected so the user must type a number.
            telephoneSpinnerValue.postValue(context.getString(R.string.ihm_global_autre))
        val strings = ArrayList<String>()
        for (it in listPhones) {
            strings.add(it.fullNumber)
        }
        // "Other" is always the last entry, so it can be picked even when saved numbers exist.
        strings.add(context.getString(R.string.ihm_global_autre))
        strings
    }

    val newTelephoneValidator =
        FieldValidator(newTelephoneValue).apply {
            addRule(getString(R.string.required_field)) { value ->
                telephoneSpinnerValue.value == getString(R.string.ihm_global_autre)
                        && (value == null || value.isNullOrBlank())
            }
            // The format check applies only to a typed number; a saved number is never checked
            // here.
            addRule(getString(R.string.error_invalid_phone_number_short)) { _ ->
                if (telephoneSpinnerValue.value == getString(R.string.ihm_global_autre)) {
                    // The "-1" id marks a number that is not stored yet.
                    val test = PhoneNumber(
                        "-1",
                        newTelephoneValue.value.toString(),
                        lastPhoneNumber
                    )
                    // Only an INVALID result is flagged as an error.
                    return@addRule InputValidationUtils.validateAll(
                        context,
                        listOf(test),
                        LoginRepository.isBelgium()
                    ) == InputValidationUtils.ValidationResult.INVALID
                }
                false
            }
        }

    // region Form

    val formValid = MediatorLiveData<Boolean>()

    /**
     * Runs after the validators and formValid are initialised, because Kotlin runs property
     * initialisers and init blocks in declaration order.
     */
    init {
        // An empty or unknown forced key leaves the object spinner unset.
        forcedObject?.takeIf { it.isNotEmpty() }?.let { forced ->
            PhoneCountryCode.labels[forced]?.let {
                objectSpinnerValue.value = it
            }
        }
        // The form counts as invalid until one of the fields emits a value.
        formValid.value = false
        formValid.addSource(objectSpinnerValue) { validateForm() }
        formValid.addSource(telephoneSpinnerValue) { validateForm() }
        formValid.addSource(newTelephoneValue) { validateForm() }
    }

    private fun validateForm() {
        formValid.value = ValidatorGroup(
            arrayListOf(
                objectSpinnerValidator,
                telephoneSpinnerValidator,
                newTelephoneValidator
            )
        ).validate(false)
    }
}
