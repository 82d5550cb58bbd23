/*
 * Shows a bottom sheet that the user cannot dismiss and that reacts to actions from the
 * RootWarningViewModel. The binding receives the view lifecycle and the model, so layout
 * expressions can follow its LiveData. The sheet is then held fully expanded. MORE_INFO navigates
 * to the info destination, and VALIDATE_ACCEPT_RISKS navigates up.
 */
package com.tordavan.epsmobile.features.root.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.features.common.views.CommonBottomSheetFragment
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.RootWarningBindingBase
import androidx.navigation.fragment.findNavController

@ScreenTracked(screenName = "RootWarning")
class RootWarningBottomSheetFragment :
    CommonBottomSheetFragment(R.layout.fragment_root_warning) {

    /**
     * activityViewModels scopes the model to the host activity, so this sheet and
     * RootWarningInfoFragment share one instance.
     */
    private val viewModel: RootWarningViewModel by activityViewModels()
    private val binding: RootWarningBindingBase by viewBinding { RootWarningBindingBase.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // viewLifecycleOwner ties binding updates to the view's lifetime rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@RootWarningBottomSheetFragment.viewModel
        }.also {
            behavior.skipCollapsed = true
            behavior.isFitToContents = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Back presses and outside taps do not close the sheet, so it leaves only through
            // navigation.
            isCancelable = false
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // Keeps the sheet expanded as soon as the user starts dragging it
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        // A null action or any other value falls into the empty else branch and does nothing.
        viewModel.action.observe(viewLifecycleOwner, RootWarningObserver {
            when (it) {
                RootWarningViewModel.Action.MORE_INFO -> findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_more_info))
                RootWarningViewModel.Action.VALIDATE_ACCEPT_RISKS -> findNavController().navigateUp()
                else -> {}
            }
        })
    }
}
