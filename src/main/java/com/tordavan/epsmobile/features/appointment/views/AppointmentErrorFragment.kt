package com.tordavan.epsmobile.features.appointment.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.AppointmentErrorBinding as FragmentAppointmentErrorBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

/**
 * Why no slot can be booked now: contact required, an appointment already set (which can be
 * cancelled from here) or nothing to repair.
 */
class AppointmentErrorFragment : BaseAppointmentErrorFragment(R.layout.fragment_appointment_error) {

    private val binding by viewBinding(FragmentAppointmentErrorBinding::bind)
    private val viewModel: AppointmentErrorViewModel by viewModels()

    /**
     * The list screen shows progress while it moves here; it is closed once this screen is shown.
     */
    override fun onResume() {
        super.onResume()
        (activity as? EpsActivity)?.dismissProgressDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        repeatWhenStarted {
            viewModel.actionFlow.collect { event ->
                when (event) {
                    AppointmentErrorViewModel.UiEvent.ExitAppointment -> activity?.finish()
                    // Only an appointment already set has details to cancel.
                    AppointmentErrorViewModel.UiEvent.CancelAppointment ->
                        viewModel.appointmentStatus.value?.appointmentDetails?.let {
                            findNavController().navigate(ActionToCancel(it))
                        }
                }
            }
        }
    }
}
