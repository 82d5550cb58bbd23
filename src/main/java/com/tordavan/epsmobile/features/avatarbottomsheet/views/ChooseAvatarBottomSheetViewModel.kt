/*
 * Holds the avatar being edited in the picker sheet, starting from the required avatar navigation
 * argument. Click handlers bound from layouts map the clicked view's id to a color or type and
 * replace avatarState with a changed copy, which the bindings observe. Close and save clicks emit
 * actions on a shared flow that the fragment collects, and a save carries the current avatarState
 * value.
 */
package com.tordavan.epsmobile.features.avatarbottomsheet.views

import android.os.Parcelable
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.protection24.R
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ChooseAvatarBottomSheetViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    // Reads the required "avatar" navigation argument
    private val avatar: Avatar = run {
        // Checks run in order: the key is present, then Avatar's type can be kept in saved state,
        // then the value is non-null; each failure throws while the view model is being built.
        if (!savedStateHandle.contains("avatar")) {
            throw IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(Avatar::class.java) &&
            !Serializable::class.java.isAssignableFrom(Avatar::class.java)
        ) {
            throw UnsupportedOperationException(
                Avatar::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        savedStateHandle.get<Avatar>("avatar")
            ?: throw IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value")
    }
    /**
     * No replay is set up, so an action emitted while nothing is collecting is not delivered
     * later.
     */
    private val _actions = MutableSharedFlow<BottomSheetAction>()
    val actions = _actions.asSharedFlow()
    val avatarState = MutableLiveData(avatar)

    fun onColorSelected(view: View) {
        // Example: a click on the view with id color_icon_blue gives COLOR_4, and a view whose id
        // matches none of the five gives DEFAULT.
        val newColor = when (view.id) {
            R.id.color_icon_grey -> Avatar.Color.COLOR_1
            R.id.color_icon_black -> Avatar.Color.COLOR_2
            R.id.color_icon_purple -> Avatar.Color.COLOR_3
            R.id.color_icon_blue -> Avatar.Color.COLOR_4
            R.id.color_icon_green -> Avatar.Color.COLOR_5
            else -> Avatar.Color.DEFAULT
        }

        // Assigning a new copy, instead of changing the current object, makes LiveData notify its
        // observers.
        avatarState.value?.let {
            avatarState.value = it.copy(
                color = newColor
            )
        }
    }

    fun onAvatarTypeSelected(view: View) {
        val newType = when (view.id) {
            R.id.avatar_icon_man -> Avatar.Type.MAN
            R.id.avatar_icon_woman -> Avatar.Type.WOMAN
            R.id.avatar_icon_boy -> Avatar.Type.BOY
            R.id.avatar_icon_girl -> Avatar.Type.GIRL
            R.id.avatar_icon_family -> Avatar.Type.COUPLE
            else -> Avatar.Type.DEFAULT
        }

        avatarState.value?.let {
            avatarState.value = it.copy(
                type = newType
            )
        }
    }

    fun onCloseButtonClicked() {
        viewModelScope.launch {
            _actions.emit(BottomSheetAction.CloseBottomSheet)
        }
    }

    fun onSaveButtonClicked() {
        viewModelScope.launch {
            avatarState.value?.let {
                _actions.emit(BottomSheetAction.SaveAvatarAndCloseBottomSheet(it))
            }
        }
    }
}
