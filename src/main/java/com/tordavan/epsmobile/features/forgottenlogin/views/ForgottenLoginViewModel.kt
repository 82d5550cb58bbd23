/*
 * Backs a forgotten-login form: it holds last name, email, selected country and phone number as
 * LiveData, checks each with FieldValidator rules, and keeps a combined validity flag current.
 * Setting searchParams starts a repository lookup whose flow becomes the searchResults LiveData.
 * Button clicks are passed to the view as events on a shared flow. Phone validation depends on the
 * dialing prefix of the selected country, so changing the country also rechecks the phone number.
 */
package com.tordavan.epsmobile.features.forgottenlogin.views

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import application.ApplicationBase as AppComponent
import app.theme.FieldValidator
import app.theme.ValidatorGroup
import app.search.SearchParams
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.features.forgottenlogin.data.ForgottenLoginRepositoryImpl
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.models.Country
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.epsmobile.tools.CountriesManager
import com.tordavan.epsmobile.tools.InputValidationUtils
import com.tordavan.protection24.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import storage.DeviceStorageContextSupplier

class ForgottenLoginViewModel(
    private val repository: ForgottenLoginRepositoryImpl,
    context: Context,
    radContext: DeviceStorageContextSupplier
) : ViewModel() {

    val lastName = MutableLiveData("")
    val email = MutableLiveData("")

    val lastNameField = FieldValidator(lastName).apply {
        addRule(context.getString(R.string.required_field)) { it.isNullOrBlank() }
    }

    val emailField = FieldValidator(email).apply {
        addRule(context.getString(R.string.required_field)) { it.isNullOrBlank() }
        addRule(context.getString(R.string.invalid_mail_format)) {
            !Patterns.EMAIL_ADDRESS.matcher(it ?: "").matches()
        }
    }

    val countries: List<Country> = CountriesManager.get().getCountries(
        radContext.context,
        LoginRepository.isBelgium()
    )
    /**
     * Index into countries; it starts at 0, so the first country's prefix is used until the user
     * picks another.
     */
    val selectedCountryIndex = MutableLiveData<Int>(0)
    val phoneNumber = MutableLiveData<String>()

    val phoneNumberField = FieldValidator(phoneNumber).apply {
        addRule(context.getString(R.string.required_field)) { it.isNullOrBlank() }
        addRule(context.getString(R.string.error_invalid_phone_number_short)) {
            // These rules ignore their argument and call validatePhoneNumber, which reads
            // phoneNumber.value and the current prefix. It runs once per rule.
            this@ForgottenLoginViewModel.validatePhoneNumber() == InputValidationUtils.ValidationResult.INVALID
        }
        addRule(context.getString(R.string.error_invalid_phone_number_not_mobile)) {
            this@ForgottenLoginViewModel.validatePhoneNumber() == InputValidationUtils.ValidationResult.NOT_MOBILE
        }
    }

    /**
     * Starts false. A change to any of the four inputs reruns all three validators. The country
     * index is a source because the prefix changes the phone result.
     */
    val isFormValid = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(lastName) { updateFormValidity() }
        addSource(email) { updateFormValidity() }
        addSource(selectedCountryIndex) { updateFormValidity() }
        addSource(phoneNumber) { updateFormValidity() }
    }

    val searchParams = MutableLiveData<SearchParams>()

    sealed class ViewModelEvent {
        object Loading : ViewModelEvent()
        object ButtonClicked : ViewModelEvent()
    }

    val events = MutableSharedFlow<ViewModelEvent>()

    private fun updateFormValidity() {
        val formsValidationGroup = ValidatorGroup(
            listOf(
                lastNameField,
                emailField,
                phoneNumberField
            ))
        val isValid = formsValidationGroup.validate(false)
        isFormValid.value = isValid
    }

    /**
     * switchMap drops the previous lookup when new params arrive, and null params give no source.
     * For each value the repository flow produces, a Loading event is emitted before the stream
     * goes through toUiResponse and is collected on Dispatchers.IO.
     */
    val searchResults = searchParams.switchMap {
        it?.let {
            repository.retrieveLogin(it.phoneNumber, it.lastName, it.email).map { events.emit(
                ViewModelEvent.Loading
            ) }.toUiResponse().toLiveData(Dispatchers.IO)
        }

    }

    fun callbackButtonClicked() {
        // emit suspends, so it runs in viewModelScope. A default MutableSharedFlow has no replay,
        // so events emitted while no collector is subscribed are dropped.
        viewModelScope.launch {
            events.emit(ViewModelEvent.ButtonClicked)
        }
    }

    /**
     * With index 0 this returns countries[0].prefix. An index outside the list, or an empty list,
     * falls back to "+33".
     */
    fun getDialingPrefix() = countries.getOrNull(selectedCountryIndex.value ?: 0)?.prefix ?: "+33"

    companion object {
        /**
         * Wraps the current number and prefix in a single PhoneNumber and validates it with the
         * application context and the isBelgium flag.
         */
        private fun ForgottenLoginViewModel.validatePhoneNumber() = InputValidationUtils.validateAll(
            AppComponent.get().applicationContext,
            listOf(
                PhoneNumber(
                    "-1",
                    phoneNumber.value ?: "",
                    getDialingPrefix()
                )
            ),
            LoginRepository.isBelgium()
        )
    }

}
