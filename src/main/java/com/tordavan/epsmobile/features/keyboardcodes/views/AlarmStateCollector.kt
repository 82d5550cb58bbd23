/*
 * Turns each UI event from the view model into an action on the fragment. Cancel navigates up.
 * DisableAlarm starts the protection-change screen in DISABLE mode through the fragment's result
 * launcher. ConfirmAlarmDisabled passes its key and args to back-stack data. Any other event is
 * ignored.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.features.common.views.setBackStackData
import com.tordavan.epsmobile.features.protection.view.ChangeProtectionActivity
import kotlinx.coroutines.flow.FlowCollector

class AlarmStateCollector(private val fragment: KeyboardCodesAlarmEnabledFragment) :
    FlowCollector<KeyboardCodesAlarmEnabledViewModel.UiEvent> {
    override suspend fun emit(value: KeyboardCodesAlarmEnabledViewModel.UiEvent) {
        // Cancel and DisableAlarm are matched by equality. ConfirmAlarmDisabled is matched by type
        // because it carries a key and args.
        when {
            value == KeyboardCodesAlarmEnabledViewModel.UiEvent.Cancel -> {
                fragment.findNavController().navigateUp()
            }
            value == KeyboardCodesAlarmEnabledViewModel.UiEvent.DisableAlarm -> {
                // Only launched while the fragment is attached to a context
                fragment.context?.let {
                    val intent = ChangeProtectionActivity.IntentFactory.newIntent(
                        it,
                        mode = ChangeProtectionActivity.Mode.DISABLE
                    )

                    // The result of this activity goes to the AlarmEnabledResultListener that the
                    // fragment registered with this launcher.
                    fragment.activityResultLauncher.launch(intent)
                }
            }
            value is KeyboardCodesAlarmEnabledViewModel.UiEvent.ConfirmAlarmDisabled -> {
                fragment.setBackStackData(value.key, value.args)
            }
            else -> {}
        }
    }
}
