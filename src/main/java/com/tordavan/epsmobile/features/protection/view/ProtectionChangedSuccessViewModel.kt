/*
 * Derives the success screen's title, subtitle, icon and color from the protection mode in the
 * navigation arguments. Each value is computed once, when the view model is built. The fragment
 * binds these values to its layout and reads state for analytics and the activity result.
 * onExitClicked emits an Exit event, which the fragment collects to finish its activity.
 */
package com.tordavan.epsmobile.features.protection.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.protection24.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProtectionChangedSuccessViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  @ApplicationContext context: Context
) : ViewModel() {
  val state = ProtectionChangedSuccessFragmentArgs.fromSavedStateHandle(savedStateHandle).mode

  /**
   * Only TOTAL and PARTIAL count as activation, and every other mode, such as OFF, takes the
   * deactivation branches below.
   */
  private val isActivation = state == SecuritySystem.State.TOTAL || state == SecuritySystem.State.PARTIAL

  /**
   * The title is resolved once, so a later change to the login info does not update it. TOTAL with
   * a professional login gives the pro title, PARTIAL without one gives the part title, and OFF
   * gives the disable text.
   */
  val title = context.getString(
    if (isActivation) {
      if (EpsApplication.loginInfo?.isProfessional == true)
        R.string.enable_protection_success_title_pro
      else
        R.string.enable_protection_success_title_part
    } else {
      R.string.disable_protection_success_desc
    }
  )

  /**
   * For any mode other than TOTAL or PARTIAL, the subtitle is null.
   */
  val subtitle: String? = when (state) {
    SecuritySystem.State.TOTAL -> context.getString(R.string.enable_protection_success_subtitle_total)
    SecuritySystem.State.PARTIAL -> context.getString(R.string.enable_protection_success_subtitle_partial)
    else -> null
  }

  val icon: Drawable? = ContextCompat.getDrawable(
    context,
    if (isActivation) R.drawable.ic_lock else R.drawable.ic_lock_open
  )

  /**
   * This holds a color resource id, not a resolved color value.
   */
  val colorRes: Int = when (state) {
    SecuritySystem.State.TOTAL -> R.color.protection_state_full
    SecuritySystem.State.PARTIAL -> R.color.protection_state_partial
    else -> R.color.protection_state_off
  }

  /**
   * The flow has no replay or buffer, so an Exit emitted while nothing collects is dropped.
   */
  val events = MutableSharedFlow<UiEvent>()

  fun onExitClicked() {
    viewModelScope.launch {
      events.emit(UiEvent.Exit)
    }
  }

  sealed class UiEvent {
    object Exit : UiEvent()
  }
}
