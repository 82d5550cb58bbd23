/*
 * Shows the keyboard code success screen by binding its own view model and the activity-shared
 * view model to the layout, then reacting to the screen model's events. A Finished event leaves
 * the screen, and AlarmEnabled opens ChangeProtectionActivity in enable mode. The new alarm state
 * that activity returns is passed back to the view model once the view is resumed. The back button
 * is disabled while the screen is shown.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.analytics.trackScreen
import app.databinding.KeyboardCodeResultBindingBase as FragmentKeyboardCodeSuccessBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.features.protection.view.ChangeProtectionActivity
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class KeyboardCodeSuccessFragment :
    KeyboardCodeSuccessFragmentBase(R.layout.fragment_keyboard_code_success) {
    private val binding by viewBinding(FragmentKeyboardCodeSuccessBinding::bind)
    private val viewModel by viewModels<KeyboardCodeSuccessViewModel>()
    private val activityViewModel by activityViewModels<KeyboardCodeActivityViewModel>()

    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires. A result without this extra, or holding another type, fails the safe cast and is
     * ignored.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        (it.data?.extras?.getSerializable("ACTIVITY_RESULT_NEW_MODE") as? SecuritySystem.State)?.let { alarmState ->
            // Hand the state to the view model once the view is resumed
            lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    viewModel.onAlarmChanged(alarmState)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The empty callback is tied to this fragment's lifecycle and swallows back presses while
        // the fragment is started, so leaving goes through the Finished event.
        activity?.onBackPressedDispatcher?.addCallback(this) {}
    }

    override fun onDestroy() {
        // Clears the shared loading flag so the activity-scoped model does not stay loading after
        // this screen is gone.
        activityViewModel.isLoading = false
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using the view lifecycle lets data binding observe lifecycle-aware values only while the
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setSuccessViewModel(viewModel)
        binding.setActivityViewModel(activityViewModel)

        // The screen is tracked only when the view model supplies a non-null analytic value.
        viewModel.analytic?.let { trackScreen(it) }

        repeatWhenStarted {
            viewModel.events.collect {
                when (it) {
                    KeyboardCodeSuccessViewModel.UiEvent.Finished -> {
                        // popBackStack returns false when there is nothing to pop, such as on the
                        // start destination, so the whole activity is closed instead.
                        if (!findNavController().popBackStack()) {
                            activity?.finish()
                        }
                    }
                    KeyboardCodeSuccessViewModel.UiEvent.AlarmEnabled -> {
                        // The context is null once the fragment is detached, and then nothing is
                        // launched.
                        context?.let { context ->
                            startForResult.launch(
                                ChangeProtectionActivity.IntentFactory.newIntent(
                                    context = context,
                                    mode = ChangeProtectionActivity.Mode.ENABLE,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
