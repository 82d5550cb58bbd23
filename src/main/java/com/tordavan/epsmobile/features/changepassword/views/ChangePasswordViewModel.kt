/*
 * Backs a change-password screen. It holds the current, new and confirmation passwords as LiveData
 * and checks the new password against a ValidatorGroup of rules. isFormValidMediator recomputes
 * that group's result whenever any of the three fields changes. Button clicks and the outcome of a
 * change are sent to the screen through actionFlow. validatePassword sends the change, and a
 * success response switches a biometric saved user back to password login before asking for
 * re-enrollment.
 */
package com.tordavan.epsmobile.features.changepassword.views

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.features.login.LoginModels.SavedUser
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.PasswordRepository
import app.theme.FieldValidator
import app.theme.ValidatorGroup

class ChangePasswordViewModel(
    private val userName: String,
    loginRepository: PasswordRepository,
    savedStateHandle: SavedStateHandle,
    val biometricsHelper: BiometricsHelper
) : ViewModel() {

    private val passwordRepository: PasswordRepository = loginRepository

    /**
     * Read once at construction; validatePassword returns null if this holds no sessionId.
     */
    private val loginInfo = EpsApplication.loginInfo
    val savedUsername = EpsApplication.LoginInfoAccessor.getLoginName()

    /**
     * True when the current_password argument is absent or empty; for example, "" gives true.
     */
    val isCurrentEmpty: MutableLiveData<Boolean>
    val currentPassword: MutableLiveData<String?>

    // Reads the navigation arguments; the exit destination values are only validated here
    init {
        val currentPasswordArg: String? = if (savedStateHandle.contains("current_password")) {
            savedStateHandle.get<String>("current_password")
        } else {
            null
        }
        // A key that is present but holds null throws, while a missing key gives 0.
        val exitDestinationId: Int = if (savedStateHandle.contains("exit_destination_id")) {
            savedStateHandle.get<Int>("exit_destination_id")
                ?: throw IllegalArgumentException("Argument \"exit_destination_id\" of type reference does not support null values")
        } else {
            0
        }
        if (savedStateHandle.contains("exit_destination_args")) {
            if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) &&
                !Serializable::class.java.isAssignableFrom(Bundle::class.java)
            ) {
                throw UnsupportedOperationException(
                    Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val exitDestinationArgs: Bundle? = savedStateHandle.get<Bundle>("exit_destination_args")
        }
        // Assigned here rather than at declaration because both values come from the argument read
        // above.
        isCurrentEmpty = MutableLiveData(currentPasswordArg.isNullOrEmpty())
        currentPassword = MutableLiveData<String?>(currentPasswordArg)
    }

    val newPassword = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()

    enum class Action {
        VALIDATE_PASSWORD,
        ENROLL_BIOMETRICS,
        GO_TO_SUCCESS,
    }

    /**
     * With no replay or buffer, emit suspends until every collector takes the value, and a value
     * emitted while nothing collects is lost.
     */
    val actionFlow = MutableSharedFlow<Action>()

    fun mainButtonClicked() {
        viewModelScope.launch {
            actionFlow.emit(Action.VALIDATE_PASSWORD)
        }
    }

    // Each rule returns true when the new password breaks it
    val eightCharsValidator: FieldValidator<String> = FieldValidator(newPassword).apply {
        // A null value counts as too short, and so does "abc", because 3 < 8.
        addRule("") { input ->
            input?.length?.let { it < 8 } ?: true
        }
    }

    val lowerCaseValidator: FieldValidator<String> = FieldValidator(newPassword).apply {
        // matches must cover the whole string, hence the leading and trailing .*; "ABC12" has no
        // lowercase letter, so the rule fails.
        addRule("") { input ->
            input == null || !input.matches(lowerCaseRegex)
        }
    }

    val upperCaseValidator: FieldValidator<String> = FieldValidator(newPassword).apply {
        addRule("") { input ->
            input == null || !input.matches(upperCaseRegex)
        }
    }

    val twoDigitsValidator: FieldValidator<String> = FieldValidator(newPassword).apply {
        // "a1b2" matches and passes, while "a1" fails because it holds only one digit.
        addRule("") { input ->
            input == null || !input.matches(twoDigitsRegex)
        }
    }

    val notThreeInARowValidator: FieldValidator<String> = FieldValidator(newPassword).apply {
        // The negative lookahead lets the pattern match only when no character repeats three or
        // more times in a row; "xaaa1" fails the match, so the rule reports it as broken.
        addRule("") { input ->
            input == null || input.isEmpty() || !input.matches(threeInARowRegex)
        }
    }

    val differentFromPreviousValidator: FieldValidator<String> = FieldValidator(newPassword).apply {
        // Reads currentPassword at validation time, so editing the current field changes this
        // result.
        addRule("") { newPwd ->
            newPwd == null || newPwd.isEmpty() || newPwd == currentPassword.value
        }
    }

    val differentFromLoginValidator: FieldValidator<String> = FieldValidator(newPassword).apply {
        addRule("") { newPwd ->
            newPwd == null || newPwd.isEmpty() || newPwd == savedUsername
        }
    }

    /**
     * Both fields are compared as they are; an unset confirmation (null) never equals the new
     * password, so this rule is reported as broken until the confirmation is typed.
     */
    private val confirmPasswordValidator: FieldValidator<String> = FieldValidator(newPassword).apply {
        addRule("") { newPwd ->
            newPwd != confirmPassword.value
        }
    }

    /**
     * The sources are observed only once the mediator has an observer, which cannot happen before
     * construction ends, so validatorGroup below is already set when updateFormValid runs.
     */
    val isFormValidMediator: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false

        addSource(currentPassword) { updateFormValid() }
        addSource(newPassword) { updateFormValid() }
        addSource(confirmPassword) { updateFormValid() }
    }

    private fun updateFormValid() {
        // The group's combined result becomes the form's validity.
        isFormValidMediator.value = validatorGroup.validate(true)
    }

    val validatorGroup: ValidatorGroup = ValidatorGroup(
        listOf(
            eightCharsValidator,
            lowerCaseValidator,
            upperCaseValidator,
            twoDigitsValidator,
            notThreeInARowValidator,
            differentFromPreviousValidator,
            differentFromLoginValidator,
            confirmPasswordValidator
        )
    )

    init {
        // postValue applies "" later on the main thread, so newPassword is still null right after
        // construction; every rule treats null and "" the same way.
        newPassword.postValue("")
    }

    /**
     * Sends the password change for the logged-in session; null when nobody is logged in. Each
     * response goes through onPasswordValidated.
     */
    fun validatePassword(): LiveData<NetworkResponse<Unit>>? {
        val sessionId = loginInfo?.sessionId ?: return null
        // Empty fields are sent as "", and onEach handles every response before it reaches the
        // returned LiveData.
        return passwordRepository
            .changePassword(sessionId, currentPassword.value.orEmpty(), newPassword.value.orEmpty())
            .toUiResponse()
            .onEach { onPasswordValidated(it) }
            .toLiveData(Dispatchers.IO)
    }

    // Handles the password change response and passes it on unchanged
    fun onPasswordValidated(response: NetworkResponse<*>): NetworkResponse<*> {
        // Only a success response triggers follow-up work; every other response passes through
        // untouched.
        if (response is NetworkResponse.SuccessResponse<*>) {
            afterPasswordChanged()
        }
        return response
    }

    private fun afterPasswordChanged() {
        val savedUser = LoginRepository.findSavedUser(savedUsername)

        // For a biometric user, the password held by biometricsHelper is removed and the saved
        // user is stored with PASSWORD before re-enrollment is requested. Any other user,
        // including one with no saved record, goes straight to success.
        if (savedUser != null && savedUser.authenticationMethod == SavedUser.AuthenticationMethod.BIOMETRIC) {
            biometricsHelper.removePassword(savedUsername)
            LoginRepository.saveUser(
                savedUser.copy(
                    authenticationMethod = SavedUser.AuthenticationMethod.PASSWORD,
                )
            )
            viewModelScope.launch {
                actionFlow.emit(Action.ENROLL_BIOMETRICS)
            }
        } else {
            viewModelScope.launch {
                actionFlow.emit(Action.GO_TO_SUCCESS)
            }
        }
    }

    companion object {
        /**
         * Each pattern is used with matches, which must cover the entire input.
         */
        private val twoDigitsRegex = Regex(".*[0-9].*[0-9].*")
        private val threeInARowRegex = Regex("(?!.*(.)\\1{2,}.*$).*")
        private val lowerCaseRegex = Regex(".*[a-z].*")
        private val upperCaseRegex = Regex(".*[A-Z].*")
    }
}
