package com.tordavan.epsmobile.features.appointment.views

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.databinding.AppointmentCancelBinding2 as FragmentAppointmentCancelSuccessBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

/**
 * The appointment is cancelled: the way to book another one, and a button that leaves.
 */
class AppointmentCancelSuccessFragment :
    BaseAppointmentCancelSuccessFragment(R.layout.fragment_appointment_cancel_success) {

    private val binding by viewBinding(FragmentAppointmentCancelSuccessBinding::bind)
    private val viewModel: AppointmentCancelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cancelled appointment can't be shown again, so back leaves the whole screen.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        repeatWhenStarted {
            viewModel.events.collect { event ->
                if (event == AppointmentCancelViewModel.UiEvent.Exit) activity?.finish()
            }
        }
    }
}
