/*
 * Turns one-off navigation actions from the protection view model into screen launches. The layout
 * is data-bound to the view model, which supplies its state. Actions are collected while the view
 * is started, and each one maps to one activity start. Only the device security flow reports back:
 * its result extras go to the view model through a result launcher, while the enable and disable
 * screens and the shutters planning screen are started without a result path.
 */
package com.tordavan.epsmobile.features.protection.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.tordavan.epsmobile.activities.EnableAlarmScheduleActivity_
import com.tordavan.epsmobile.analytics.ScreenTracked
import app.databinding.ConfigurationProtectionBinding as FragmentConfProtectionBinding
import com.tordavan.epsmobile.extensions.launchWhenResumed
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.protection.view.ConfigurationProtectionViewModel.Action.GO_TO_DEVICE_SECURITY
import com.tordavan.epsmobile.features.protection.view.ConfigurationProtectionViewModel.Action.GO_TO_DISABLE_PROTECTION
import com.tordavan.epsmobile.features.protection.view.ConfigurationProtectionViewModel.Action.GO_TO_ENABLE_PROTECTION
import com.tordavan.epsmobile.features.protection.view.ConfigurationProtectionViewModel.Action.OPEN_SHUTTERS_PLANNING_ACTION
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsActivity
import com.tordavan.tools.extensions.viewBinding

@ScreenTracked("System")
class ConfigurationProtectionFragment : ConfigurationProtectionFragmentBase(0) {
    private val binding by viewBinding(FragmentConfProtectionBinding::bind)

    private val viewModel: ConfigurationProtectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Setting the view lifecycle owner lets LiveData expressions in the layout refresh
            // while the view exists, and the fragment's view model becomes the layout's binding
            // variable.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ConfigurationProtectionFragment.viewModel
        }

        repeatWhenStarted {
            // An action that arrives while the fragment has no context is dropped, not retried.
            viewModel.actions.collect { action ->
                val context = context ?: return@collect

                when (action) {
                    GO_TO_ENABLE_PROTECTION ->
                        startActivity(
                            ChangeProtectionActivity.IntentFactory.newIntent(
                                context,
                                ChangeProtectionActivity.Mode.ENABLE
                            )
                        )
                    GO_TO_DISABLE_PROTECTION ->
                        startActivity(
                            ChangeProtectionActivity.IntentFactory.newIntent(
                                context,
                                ChangeProtectionActivity.Mode.DISABLE
                            )
                        )
                    // This goes through the registered launcher so that the activity's outcome is
                    // handed back to the view model.
                    GO_TO_DEVICE_SECURITY ->
                        startForResult.launch(
                            DeviceSecurityRequirementsActivity.IntentFactory.newIntent(context, true, null)
                        )
                    OPEN_SHUTTERS_PLANNING_ACTION -> {
                        // A negative request code means no result is delivered back, so this acts
                        // like a plain start.
                        startActivityForResult(
                            Intent(activity, EnableAlarmScheduleActivity_::class.java),
                            -1
                        )
                    }
                }
            }
        }
    }

    /**
     * The launcher is registered as a property initializer because registration must happen before
     * the fragment is created. Extras are null when the activity returns no data Intent.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        launchWhenResumed {
            viewModel.onActivityResultDeviceSecurity(it.data?.extras)
        }
    }
}
