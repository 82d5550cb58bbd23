/*
 * Lets the user edit a remote control by binding the layout to RemoteControlEditViewModel and
 * reacting to what that view model emits. An avatar picked in the avatar bottom sheet comes back
 * through the back stack and is written into the view model's avatarState. While saving,
 * savingResult drives a loading observer. View events become navigation, either to the shared
 * success screen or to the avatar picker.
 */
package com.tordavan.epsmobile.features.remotecontrols.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.analytics.ScreenTracked
import app.databinding.RemoteControlEditBindingBase as FragmentRemoteControlEditBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.avatarbottomsheet.views.ChooseAvatarBottomSheetFragmentArgs
import com.tordavan.epsmobile.features.common.views.CommonSuccessFragmentArgs
import com.tordavan.epsmobile.features.common.views.getBackStackData
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collectLatest

@ScreenTracked(screenName = "RemoteControlEdit")
internal class RemoteControlEditFragment :
    RemoteControlEditFragmentBase(R.layout.fragment_remote_control_edit) {

    val viewModel: RemoteControlEditViewModel by viewModels()
    private val binding: FragmentRemoteControlEditBinding by viewBinding(FragmentRemoteControlEditBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the lifecycle owner lets LiveData used in binding expressions refresh the views,
        // scoped to this view rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Avatar picked in the avatar bottom sheet
        this.getBackStackData<Avatar>(key = "RESULT_FROM_AVATAR_BOTTOM_SHEET") {
            // Receives the Avatar stored under this back-stack key and replaces the view model's
            // current avatar state.
            viewModel.avatarState.value = it
        }

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not register a second one.
        viewModel.savingResult.observe(viewLifecycleOwner, LoadingObserver(requireActivity()))
        repeatWhenStarted {
            // collectLatest cancels handling of an earlier event if a newer one arrives before it
            // finishes.
            viewModel.eventsFlow.collectLatest { event ->
                when (event) {
                    is RemoteControlEditViewModel.ViewEvent.SaveRequested -> {
                        // The success screen receives the confirmation text plus a fixed screen
                        // name string.
                        findNavController().navigate(
                            R.id.action_remoteEditFragment_to_remoteSuccessFragment,
                            CommonSuccessFragmentArgs(
                                getString(R.string.remote_control_confirmation_modify_message),
                                "RemoteControlEditSuccess"
                            ).toBundle()
                        )
                    }

                    is RemoteControlEditViewModel.ViewEvent.OpenAvatarBottomSheet -> {
                        // The event's avatar is passed as the sheet's argument.
                        findNavController().navigate(
                            R.id.action_remoteEditFragment_to_avatarChoiceDialogFragment,
                            ChooseAvatarBottomSheetFragmentArgs(event.avatar).toBundle()
                        )
                    }
                }
            }
        }
    }
}
