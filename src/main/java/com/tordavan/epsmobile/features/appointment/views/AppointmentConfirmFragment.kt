/*
 * Shows the appointment confirmation screen and reacts to the booking result held in
 * AppointmentViewModel. The view model is shared with the host activity, so it carries state set
 * on earlier screens. UI events from the view model drive navigation: GoBackToList pops the back
 * stack, and AppointmentBooked goes to the success screen. The confirmed time slot is observed
 * through a LoadingObserver, which shows an info dialog for any error that is not at the
 * connection level. The progress dialog on the host EpsActivity is dismissed on resume, after
 * booking and on such errors.
 */
package com.tordavan.epsmobile.features.appointment.views

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.core.model.WsError
import app.databinding.AppointmentConfirmBindingBase as FragmentAppointmentConfirmBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collect
import app.ui.DialogHelper

/**
 * Appointment confirmation screen
 */

class AppointmentConfirmFragment : BaseAppointmentConfirmFragment(R.layout.fragment_appointment_confirm) {
    private val binding by viewBinding(FragmentAppointmentConfirmBinding::bind)
    /**
     * Scoped to the activity, so other fragments in the same activity see the same instance.
     */
    private val viewModel: AppointmentViewModel by activityViewModels()

    /**
     *Handle onCreate Event
     **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as owner ties the callback to its lifecycle, so it only pops the
        // back stack while this screen is active.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            findNavController().popBackStack()
        }
    }

    override fun onResume() {
        // Closes any progress dialog still showing when the screen comes back to the foreground.
        super.onResume()
        (activity as? EpsActivity)?.dismissProgressDialog()
    }

    /**
     * Handle onViewCreated event
     **/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Lets the layout's data bindings follow LiveData for as long as the view exists.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@AppointmentConfirmFragment.viewModel)
        }
        repeatWhenStarted {
            viewModel.uiEvents.collect { uiEvent ->
                when (uiEvent) {
                    // Any other event type falls through to the empty branch and is ignored.
                    AppointmentViewModel.UiEvent.GoBackToList -> findNavController().popBackStack()
                    AppointmentViewModel.UiEvent.AppointmentBooked -> {
                        (activity as? EpsActivity)?.dismissProgressDialog()
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_success))
                    }
                    else -> {}
                }
            }
        }

        val loadingObserver =
            object : LoadingObserver<Unit>(requireActivity()) {
                override fun onError(error: NetworkResponse.ErrorResponse<Unit>) {
                    // Connection-level errors go to the base observer's handling, and every other
                    // level gets the confirmation error dialog.
                    if (error.wsError.level != WsError.Level.CONNEXION) {
                        (host as? EpsActivity).let { it?.dismissProgressDialog() }
                        host.let {
                            DialogHelper.showDialog(
                                it,
                                getString(R.string.info),
                                getString(R.string.appointment_confirm_ws_error),
                                false,
                                getString(R.string.ihm_global_ok),
                                null,
                            )
                        }
                    } else {
                        super.onError(error)
                    }
                }
            }

        // Tied to the view lifecycle, so the observer stops when the view is destroyed.
        viewModel.confirmedSelectedTimeSlot.observe(viewLifecycleOwner, loadingObserver)
    }
}
