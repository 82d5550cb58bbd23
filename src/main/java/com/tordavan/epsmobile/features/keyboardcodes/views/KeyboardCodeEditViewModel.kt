/*
 * ViewModel for the screen that creates, edits or deletes a keyboard code. The first init block
 * reads the code being edited and the code type from saved state, and every later property
 * initializer depends on those two values. The name, code and avatar fields are MutableLiveData
 * that the validators, hasChanges and isFormValid all watch. Saving sets createKeyboardCode and
 * deleting sets deletedCode; switchMap turns each of these into savingState or deletingState.
 * One-off navigation and confirmation events reach the view through the actions shared flow.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.keyboardcodes.data.KeyboardCodeRepositoryImpl
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.protection24.R
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.theme.FieldValidator
import app.theme.ValidatorGroup

/**
 * savedStateHandle is only a constructor parameter and is read once, in the first init block. The
 * other constructor values stay available as public properties.
 */
class KeyboardCodeEditViewModel(
    val contextKey: String,
    val keyboardCodeRepository: KeyboardCodeRepositoryImpl,
    val protectionRepository: ProtectionRepositoryImpl,
    val context: Context,
    savedStateHandle: SavedStateHandle,
): ViewModel() {

    val keyboardCode: KeyboardCode?
    val codeType: KeyboardCodeType

    /**
     * This must stay above the property initializers below. Kotlin runs them in declaration order,
     * and isCreating, code and the other fields read keyboardCode and codeType.
     */
    init {
        // Navigation arguments read from the saved state
        val code: KeyboardCode?
        if (savedStateHandle.contains("keyboardCode")) {
            // An enum implements Serializable, so an enum type passes this check.
            if (!Parcelable::class.java.isAssignableFrom(KeyboardCode::class.java)
                && !Serializable::class.java.isAssignableFrom(KeyboardCode::class.java)) {
                throw UnsupportedOperationException(
                    KeyboardCode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The key can be present but hold null, and that case also leaves the screen in create
            // mode.
            code = savedStateHandle.get<KeyboardCode>("keyboardCode")
        } else {
            code = null
        }
        // A missing createCodeType key is a hard failure, unlike a missing keyboardCode key.
        if (!savedStateHandle.contains("createCodeType")) {
            throw IllegalArgumentException("Required argument \"createCodeType\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(KeyboardCodeType::class.java)
            && !Serializable::class.java.isAssignableFrom(KeyboardCodeType::class.java)) {
            throw UnsupportedOperationException(
                KeyboardCodeType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The key being present is not enough, because a stored null also throws here.
        val type = savedStateHandle.get<KeyboardCodeType>("createCodeType")
            ?: throw IllegalArgumentException("Argument \"createCodeType\" is marked as non-null but was passed a null value")
        keyboardCode = code
        codeType = type
    }

    /**
     * isCreating is fixed at construction, so it never changes after a save.
     */
    val isCreating = keyboardCode == null
    val isUnderConstraint = codeType == KeyboardCodeType.UNDER_CONSTRAINT
    /**
     * This getter always gives the same result as isUnderConstraint, because codeType never
     * changes.
     */
    val isReadOnly get() = isUnderConstraint

    // Data Fields
    val name = MutableLiveData<String>(keyboardCode?.userName.orEmpty())
    val code = MutableLiveData<String>(keyboardCode?.code.orEmpty())
    /**
     * With no code, or a code without an avatar, the DEFAULT type and color are used. hasChanges
     * compares against this same default.
     */
    val avatar = MutableLiveData<Avatar>(keyboardCode?.avatar ?: Avatar(Avatar.Type.DEFAULT, Avatar.Color.DEFAULT))

    // Whether any field differs from the code being edited
    val hasChanges = combine(name.asFlow(), code.asFlow(), avatar.asFlow()) { name, code, selectedAvatar ->
        name != keyboardCode?.userName.orEmpty() || code != keyboardCode?.code ||
            selectedAvatar != (keyboardCode?.avatar ?: Avatar(Avatar.Type.DEFAULT, Avatar.Color.DEFAULT))
    }.asLiveData()

    // Save flow
    val createKeyboardCode = MutableLiveData<KeyboardCode>()
    /**
     * Each value set on createKeyboardCode is passed to SavingCodeLambda, and savingState then
     * follows the LiveData it returns. The save only runs while savingState is observed.
     */
    val savingState = createKeyboardCode.switchMap(SavingCodeLambda(this))

    // Delete flow
    val deletedCode = MutableLiveData<KeyboardCode?>()
    /**
     * A new DeletingCodeLambda is built for every value set on deletedCode.
     */
    val deletingState = deletedCode.switchMap { DeletingCodeLambda(this)(it) }

    // Actions for the view (use shared flow)
    val actions = MutableSharedFlow<Action>()
    /**
     * The flow has no replay, so an action emitted while the view is not collecting is lost.
     */
    val actionEvents = actions.asSharedFlow()

    sealed class Action {
        data class OpenAvatarBottomSheet(val avatar: Avatar): Action()
        data object GoToSuccessNewCode: Action()
        data object GoToSuccessUpdateCode: Action()
        data object GoToSuccessDelete: Action()

        data object AskConfirmUpdateCode: Action()
        data object UpdateCode: Action()

        data object AskConfirmDeleteCode: Action()
        data object DeleteCode: Action()
        data object ShowAlarmChangeInProgress : Action()
        // nextAction carries the action to perform once the alarm is handled.
        data class RequestAlarmDisable(val nextAction: Action) : Action()
    }

    // Validators

    val nameValidator = FieldValidator(name).apply {
        addRule(context.getString(R.string.required_field), UserNameValidator)
    }

    val codeValidator = FieldValidator(code).apply {
        // Both code rules have empty messages, so a failing code shows no error text.
        addRule("", FourCharsLengthValidator)
        addRule("") { FourCharsContainsValidator(it.orEmpty()) }
    }

    /**
     * The liveData block runs only once the label is observed.
     */
    val codeTypeLabel = liveData { codeTypeLabel(this@KeyboardCodeEditViewModel) }

    val modifyTitle: String
    val deleteTitle: String

    init {
        // MASTER and UNDER_CONSTRAINT have their own modify titles, and every other type uses the
        // user title. For deletion, only UNDER_CONSTRAINT is special-cased.
        modifyTitle = context.getString(when (codeType) {
            KeyboardCodeType.MASTER -> R.string.keyboard_code_confirmation_modify_master_title
            KeyboardCodeType.UNDER_CONSTRAINT -> R.string.keyboard_code_confirmation_modify_underthreat_title
            else -> R.string.keyboard_code_confirmation_modify_user_title
        })
        deleteTitle = context.getString(when (codeType) {
            KeyboardCodeType.UNDER_CONSTRAINT -> R.string.keyboard_code_confirmation_delete_underthreat_title
            else -> R.string.keyboard_code_confirmation_delete_user_title
        })
    }

    /**
     * This starts as false until code or name changes. Avatar is not a source because validity
     * does not depend on it.
     */
    val isFormValid = MediatorLiveData<Boolean>()
        .apply {
            value = false
            // Each change to code or name re-runs the full validation through updateFormValidity.
            addSource(code, FormValidityObserverOne(this@KeyboardCodeEditViewModel))
            addSource(name, FormValidityObserverTwo(this@KeyboardCodeEditViewModel))
        }

    fun updateFormValidity() {
        // Panic codes have no user name, so only the PIN is checked for them
        val validators = arrayListOf<FieldValidator<*>>(codeValidator)
        // For example, an UNDER_CONSTRAINT code with a valid PIN and an empty name still counts as
        // valid.
        if (!isUnderConstraint) {
            validators.add(nameValidator)
        }
        isFormValid.value = ValidatorGroup(validators).validate(false)
    }

    /**
     * copy keeps index and codeType from the original. If any field is null, nothing is saved.
     */
    fun updateCode() {
        // Updating an existing code
        val newName = name.value ?: return
        val newCode = code.value ?: return
        val newAvatar = avatar.value ?: return
        createKeyboardCode.value = keyboardCode?.copy(
            userName = newName,
            code = newCode,
            avatar = newAvatar
        )
    }

    // Action handlers
    fun onClickDeleteCode() {
        // The coroutine uses viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch { DeleteCodeAction(this@KeyboardCodeEditViewModel)() }
    }

    fun openAvatarBottomSheet() {
        // With no avatar value, the bottom sheet is not opened.
        val avatarValue = avatar.value ?: return
        viewModelScope.launch {
           actions.emit(KeyboardCodeEditViewModel.Action.OpenAvatarBottomSheet(avatarValue))
        }
    }

    fun onSaveButtonClicked() {
        // In create mode the code is saved at once. In edit mode a PIN change first asks for
        // confirmation.
        if (isCreating) {
            // Creating a new code
            val newUserName = name.value ?: return
            val newCode = code.value ?: return

            createKeyboardCode.value = if (isUnderConstraint) {
                // An UNDER_CONSTRAINT code is stored at index 9 with no name or avatar. Because
                // codeType is omitted, the constructor default applies.
                KeyboardCode(
                    index = 9,
                    userName = null,
                    code = newCode,
                    avatar = null,
                )
            } else {
                // For other types the index is -1 and the selected avatar and screen codeType are
                // passed. The avatar may be null.
                KeyboardCode(
                    index = -1,
                    userName = newUserName,
                    code = newCode,
                    avatar = avatar.value,
                    codeType = codeType
                )
            }
        } else {
            // Managing existing codes
            if (keyboardCode?.code != code.value) {
                // We changed the PIN to be used and should notify the user about it.
                viewModelScope.launch {
                    actions.emit(KeyboardCodeEditViewModel.Action.AskConfirmUpdateCode)
                }
            } else {
                updateCode()
            }
        }
    }

}
