/*
 * Hosts the avatar picker sheet: it binds one view model to the root layout and to its grid and
 * options sub-bindings, then collects the view model's actions and turns them into navigation. A
 * close action pops the back stack, and a save action passes the avatar to setBackStackData under
 * a fixed key.
 */
package com.tordavan.epsmobile.features.avatarbottomsheet.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.ChooseAvatarBottomSheetBindingBase as FragmentChooseAvatarBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.setBackStackData
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collectLatest

class ChooseAvatarBottomSheetFragment : AvatarBottomSheetFragmentBase(R.layout.fragment_choose_avatar) {

    private val viewModel by viewModels<ChooseAvatarBottomSheetViewModel>()
    private val binding by viewBinding(FragmentChooseAvatarBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@ChooseAvatarBottomSheetFragment.viewModel)
        }

        // The grid and options layouts have their own bindings, so each needs its own lifecycle
        // owner and view model for its data binding to observe LiveData.
        binding.avatarGrid.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@ChooseAvatarBottomSheetFragment.viewModel)
        }

        binding.avatarOptions.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@ChooseAvatarBottomSheetFragment.viewModel)
        }

        repeatWhenStarted {
            // collectLatest cancels handling of an earlier action if a newer one arrives before it
            // finishes.
            viewModel.actions.collectLatest { action ->
                when (action) {
                    is BottomSheetAction.CloseBottomSheet -> findNavController().popBackStack()
                    is BottomSheetAction.SaveAvatarAndCloseBottomSheet -> setBackStackData(
                        "RESULT_FROM_AVATAR_BOTTOM_SHEET",
                        action.avatar
                    )
                }
            }
        }
    }
}
