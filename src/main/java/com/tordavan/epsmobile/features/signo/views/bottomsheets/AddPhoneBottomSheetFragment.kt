/*
 * Bottom sheet for adding a phone number that binds its layout to AddPhoneBottomSheetViewModel and
 * acts on the view model's event stream. A Close event dismisses the sheet. A Save event passes
 * the phone number paired with its toReplace value back through setBackStackData under a fixed
 * key.
 */
package com.tordavan.epsmobile.features.signo.views.bottomsheets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.AddPhoneBottomSheetBinding as FragmentBottomSheetAddPhoneBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.setBackStackData
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collectLatest

class AddPhoneBottomSheetFragment : InjectableAddPhoneBottomSheet(R.layout.fragment_bottom_sheet_add_phone) {
    private val binding by viewBinding(FragmentBottomSheetAddPhoneBinding::bind)

    private val viewModel by viewModels<AddPhoneBottomSheetViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The data-bound layout observes view model values against the view's lifecycle, not the
        // fragment's, so observers stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The prefix choices depend on LoginRepository.isBelgium() and are refilled each time the
        // view is created.
        binding.prefixSpinner.setCountries(requireContext(),LoginRepository.isBelgium())

        repeatWhenStarted {
            // collectLatest cancels the handling of an earlier event if a newer one arrives first.
            viewModel.events.collectLatest { action ->
                when (action) {
                    AddPhoneBottomSheetViewModel.Action.Close -> dismiss()
                    is AddPhoneBottomSheetViewModel.Action.Save -> setBackStackData(
                        "RESULT_FROM_ADD_PHONE_NUMBER_BOTTOM_SHEET",
                        action.phoneNumber to action.toReplace
                    )
                }
            }
        }
    }
}
