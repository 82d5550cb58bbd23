/*
 * A bottom sheet for adding an email binds its layout to a view model and reacts to that view
 * model's one-off events. A close request leaves the sheet, and a save passes the email and
 * toReplace pair back under a fixed key for the opening screen to read.
 */
package com.tordavan.epsmobile.features.signo.views.bottomsheets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.AddEmailBottomSheetBinding as FragmentBottomSheetAddEmailBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.setBackStackData
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collectLatest

class AddEmailBottomSheetFragment :
    InjectableAddEmailBottomSheet(R.layout.fragment_bottom_sheet_add_email) {

    private val binding by viewBinding(FragmentBottomSheetAddEmailBinding::bind)
    private val viewModel: AddEmailBottomSheetViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the view's lifecycle owner keeps layout bindings from updating a view that was
        // destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.setViewModel(viewModel)

        repeatWhenStarted {
            viewModel.observeEvents().collectLatest { event ->
                when (event) {
                    // Only this branch navigates away; the Save branch below leaves the sheet
                    // open.
                    AddEmailBottomSheetViewModel.ViewEvent.CloseRequested -> findNavController().navigateUp()
                    // Hands the entered values back to the screen that opened this sheet
                    is AddEmailBottomSheetViewModel.ViewEvent.Save -> setBackStackData(
                        "RESULT_FROM_ADD_EMAIL_BOTTOM_SHEET",
                        event.email to event.toReplace,
                    )
                }
            }
        }
    }
}
