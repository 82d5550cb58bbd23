/*
 * Shows the alarm-enabled screen, with data binding to its own view model. It also holds an
 * activity-scoped view model shared with the host activity. When its view is created, it binds the
 * layout and collects the view model's events through repeatWhenStarted. It hands those events to
 * AlarmStateCollector, which reaches back into this fragment's launcher and navigation.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.KeyboardCodesAlarmEnabledBinding as FragmentKeyboardCodesAlarmEnabledBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class KeyboardCodesAlarmEnabledFragment :
    KeyboardCodesAlarmEnabledFragmentBase(R.layout.fragment_keyboard_codes_alarm_enabled) {
    private val binding: FragmentKeyboardCodesAlarmEnabledBinding by viewBinding(
        FragmentKeyboardCodesAlarmEnabledBinding::bind
    )

    val viewModel: KeyboardCodesAlarmEnabledViewModel by viewModels()
    val activityViewModel: KeyboardCodeActivityViewModel by activityViewModels()

    /**
     * This is registered in a property initializer, so it is set up while the fragment is
     * constructed. The Activity Result API requires registration before the fragment is created.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AlarmEnabledResultListener(this)
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the view's lifecycle rather than the fragment's stops binding observers once the
        // view is destroyed, even if the fragment stays alive on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // A new collector wraps this fragment each time collection starts. This means Cancel and
        // DisableAlarm events are only acted on while collection is running.
        repeatWhenStarted {
            viewModel.events.collect(
                AlarmStateCollector(this@KeyboardCodesAlarmEnabledFragment)
            )
        }
    }
}
