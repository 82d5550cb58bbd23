/*
 * Holds the state of a sponsorship form. The view writes each field into a LiveData, and each
 * field has a FieldValidator whose rules report an error when their predicate is true. formValid
 * re-runs every validator through a ValidatorGroup whenever one of its twelve sources changes.
 * Gift-type clicks set three flags so that only one of them is true. sponsorCountryPrefixSpinner
 * must be assigned before phoneInput gets a value, because the phone rule reads it.
 */
package com.tordavan.epsmobile.features.sponsorship.views

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.theme.FieldValidator
import app.theme.ValidatorGroup
import com.tordavan.epsmobile.EpsApplication
import repository.SponsorshipRepository
import com.tordavan.epsmobile.core.data.repository.impl.SponsorshipRepositoryImpl
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.domain.model.Param
import com.tordavan.epsmobile.features.sponsorship.model.SponsorshipStatus
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import com.tordavan.tools.extensions.hideKeyboard
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class SponsorshipFormViewModel(
    val userId: String,
    sponsorshipRepository: SponsorshipRepositoryImpl,
    val phoneNumberUtil: PhoneNumberUtil,
    val context: Context
) : ViewModel() {

    /**
     * Exposes the concrete repository passed in under the SponsorshipRepository type.
     */
    val repository: SponsorshipRepository = sponsorshipRepository

    // Country prefix chosen in the view, used to validate the phone number
    lateinit var sponsorCountryPrefixSpinner: String

    /**
     * Raw field values, written by the view, and each one a source for formValid.
     */
    val nameInput = MutableLiveData<String>()
    val firstNameInput = MutableLiveData<String>()
    val addressInput = MutableLiveData<String>()
    val postCodeInput = MutableLiveData<String>()
    val cityInput = MutableLiveData<String>()
    val phoneInput = MutableLiveData<String>()
    val profileSpinnerValue = MutableLiveData<String>()
    val homeTypeSpinnerValue = MutableLiveData<String>()
    val civilitySpinnerValue = MutableLiveData<String>()
    val mailInput = MutableLiveData<String>()

    /**
     * The checkboxes start false, so their validators fail and the form starts invalid.
     */
    val personalDataAccepted = MutableLiveData(false)
    val termsAccepted = MutableLiveData(false)

    /**
     * True for any profile except the one equal to the localized professional label, so the
     * spinner must hold resource strings for this comparison to match.
     */
    val sponsorCivilitySpinnerVisibility = profileSpinnerValue.map {
        it != getString(R.string.ihm_enum_profil_pro)
    }

    /**
     * True only when the login parameter equals SponsorshipStatus.GIFT.toString(). A null
     * loginInfo compares null and yields false.
     */
    val giftSelected = MutableLiveData(
        SponsorshipStatus.GIFT.toString() == EpsApplication.loginInfo?.getParameter(Param.PARRAINAGE)
    )

    val sponsorProfileSpinnerValidator = FieldValidator(profileSpinnerValue).apply {
        addRule(getString(R.string.required_field)) { it.isNullOrBlank() }
    }
    // The home type is only required when the sponsor is not a professional
    val sponsorHomeTypeSpinnerValidator = FieldValidator(homeTypeSpinnerValue).apply {
        addRule(getString(R.string.required_field)) {
            profileSpinnerValue.value != context.getString(R.string.ihm_enum_profil_pro) && it.isNullOrBlank()
        }
    }
    val sponsorCivilitySpinnerValidator = FieldValidator(civilitySpinnerValue).apply {
        addRule(getString(R.string.required_field)) { it.isNullOrBlank() }
    }
    val sponsorNameValidator = FieldValidator(nameInput).apply {
        addRule(getString(R.string.invalid_username_empty)) { it.isNullOrBlank() }
    }
    val sponsorFirstNameValidator = FieldValidator(firstNameInput).apply {
        addRule(getString(R.string.invalid_firstname_empty)) { it.isNullOrBlank() }
    }
    val sponsorAddressValidator = FieldValidator(addressInput).apply {
        addRule(getString(R.string.invalid_address_empty)) { it.isNullOrBlank() }
    }
    /**
     * Both rules flag a null value: for example, orEmpty() turns null into "" with length 0. "750"
     * fails only the length rule, and "75001" passes both.
     */
    val sponsorPostCodeValidator = FieldValidator(postCodeInput).apply {
        addRule(getString(R.string.invalid_postal_code_empty)) { it.isNullOrBlank() }
        addRule(getString(R.string.invalid_postal_code_too_short)) {
            it.orEmpty().length < 5
        }
    }
    val sponsorCityValidator = FieldValidator(cityInput).apply {
        addRule(getString(R.string.invalid_city_empty)) { it.isNullOrBlank() }
    }
    val sponsorTelephoneValidator = FieldValidator(phoneInput).apply {
        addRule(getString(R.string.invalid_phone_empty)) { it.isNullOrBlank() }
        addRule(getString(R.string.error_invalid_phone_number_short)) {
            // Reads phoneInput.value directly rather than the rule argument. A null number skips
            // validation and defaults to INVALID, so the rule flags it.
            val phoneValidationResult = phoneInput.value?.let { phoneNumber ->
                com.tordavan.epsmobile.tools.InputValidationUtils.validatePhoneNumber(context, PhoneNumber("", phoneNumber, sponsorCountryPrefixSpinner), LoginRepository.isBelgium())
            } ?: com.tordavan.epsmobile.tools.InputValidationUtils.ValidationResult.INVALID

            phoneValidationResult == com.tordavan.epsmobile.tools.InputValidationUtils.ValidationResult.INVALID
        }
    }
    /**
     * The e-mail is optional: null or empty passes, and only a non-empty value that fails the
     * pattern, such as "abc", is flagged.
     */
    val sponsorMailValidator = FieldValidator(mailInput).apply {
        addRule(getString(R.string.invalid_mail_format)) {
            !it.isNullOrEmpty() && !Patterns.EMAIL_ADDRESS.matcher(it).matches()
        }
    }
    /**
     * Flags only an explicit false. A null value would pass, because null == false is false.
     */
    val personalDataCheckBoxValidator = FieldValidator(personalDataAccepted).apply {
        addRule("*") { it == false }
    }
    val termsAndConditionsCheckBoxValidator = FieldValidator(termsAccepted).apply {
        addRule("*") { it == false }
    }

    /**
     * Starts false until a source emits. The mediator only receives source updates while it has an
     * active observer.
     */
    val formValid = MediatorLiveData<Boolean>().apply {
        value = false

        // Rebuilds the group on every call and publishes the combined result, so the value always
        // reflects the current state of all twelve validators.
        fun validateForm() {
            val group = ValidatorGroup(
                arrayListOf(
                    sponsorProfileSpinnerValidator,
                    sponsorHomeTypeSpinnerValidator,
                    sponsorCivilitySpinnerValidator,
                    sponsorFirstNameValidator,
                    sponsorNameValidator,
                    sponsorAddressValidator,
                    sponsorPostCodeValidator,
                    sponsorCityValidator,
                    sponsorTelephoneValidator,
                    sponsorMailValidator,
                    personalDataCheckBoxValidator,
                    termsAndConditionsCheckBoxValidator
                )
            )
            value = group.validate(false)
        }

        // A profile change also re-checks the home-type rule, which depends on the profile value
        // and not only on its own field.
        addSource(profileSpinnerValue) { validateForm() }
        addSource(homeTypeSpinnerValue) { validateForm() }
        addSource(civilitySpinnerValue) { validateForm() }
        addSource(nameInput) { validateForm() }
        addSource(firstNameInput) { validateForm() }
        addSource(addressInput) { validateForm() }
        addSource(postCodeInput) { validateForm() }
        addSource(cityInput) { validateForm() }
        addSource(phoneInput) { validateForm() }
        addSource(mailInput) { validateForm() }
        addSource(personalDataAccepted) { validateForm() }
        addSource(termsAccepted) { validateForm() }
    }

    /**
     * The subscription gift is selected by default, and the three flags start with exactly one of
     * them true.
     */
    val isSubscription = MutableLiveData(true)
    val isSafebox = MutableLiveData(false)
    val isKeybox = MutableLiveData(false)

    /**
     * Accepts clicks on either the row layout or its radio button, because both IDs map to the
     * same choice. An unknown ID leaves the flags unchanged, but it is still checked in the group
     * and the keyboard is still hidden.
     */
    fun onGiftTypeSelected(radioGroup: RadioGroup, radioButton: View) {
        // Checks the clicked view's own ID in the group before the flags are updated.
        radioGroup.check(radioButton.id)
        when (radioButton.id) {
            R.id.gift_subscription_layout, R.id.gift_subscription_radiobutton -> {
                isSubscription.value = true
                isSafebox.value = false
                isKeybox.value = false
            }
            R.id.gift_safebox_layout, R.id.gift_safebox_radiobutton -> {
                isSubscription.value = false
                isSafebox.value = true
                isKeybox.value = false
            }
            R.id.gift_keybox_layout, R.id.gift_keybox_radiobutton -> {
                isSubscription.value = false
                isSafebox.value = false
                isKeybox.value = true
            }
        }
        // Hides the keyboard from the clicked view in every case.
        radioButton.hideKeyboard()
    }
}
