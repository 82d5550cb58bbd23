/*
 * Shows the appointment cancellation screen, bound to AppointmentCancelViewModel. Back presses
 * move up within the navigation graph. The fragment watches appointmentToCancel through a
 * LoadingObserver: failures that are not connection errors get their own info dialog, and
 * connection errors fall through to the base observer. It also collects a flow of UI events while
 * started. These either navigate up or, on a successful cancellation, clear the progress dialog
 * and open the success destination.
 */
package com.tordavan.epsmobile.features.appointment.views

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.core.model.WsError
import app.databinding.AppointmentCancelBindingBase as FragmentAppointmentCancelBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import app.ui.DialogHelper

class AppointmentCancelFragment : BaseAppointmentCancelFragment(R.layout.fragment_appointment_cancel) {

    val binding by viewBinding(FragmentAppointmentCancelBinding::bind)
    val viewModel: AppointmentCancelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as owner, so it is removed when the
        // fragment is destroyed. While it is active, back navigates up the graph instead of using
        // the activity's default handling.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? EpsActivity)?.dismissProgressDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the view's lifecycle lets binding expressions observe the view model's LiveData,
        // and stops them once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        viewModel.appointmentToCancel.observe(
            viewLifecycleOwner,
            object : LoadingObserver<Unit>(requireActivity()) {
                override fun onError(failure: NetworkResponse.ErrorResponse<Unit>) {
                    // Only non-connection errors get this screen-specific message;
                    // connection-level errors go to the base observer's handling.
                    if (failure.wsError.level != WsError.Level.CONNEXION) {
                        val hostActivity = this@AppointmentCancelFragment.activity
                        (hostActivity as? EpsActivity)?.dismissProgressDialog()
                        // The fragment may already be detached when the error arrives, and in that
                        // case no dialog is shown.
                        if (hostActivity != null) {
                            DialogHelper.showDialog(
                                hostActivity,
                                getString(R.string.info),
                                getString(R.string.appointment_cancel_ws_error),
                                false,
                                getString(R.string.ihm_global_ok),
                                null
                            )
                        }
                    } else {
                        super.onError(failure)
                    }
                }
            }
        )
        // Events are collected only while the view is at least started.
        repeatWhenStarted {
            viewModel.events.collect { event ->
                when (event) {
                    AppointmentCancelViewModel.UiEvent.GoBack -> findNavController().navigateUp()
                    AppointmentCancelViewModel.UiEvent.CancelSuccess -> {
                        (activity as? EpsActivity)?.dismissProgressDialog()
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_success))
                    }
                    else -> Unit
                }
            }
        }
    }
}
