/*
 * Sends a callback request from a form: the layout is bound to the view model, and the submit
 * button calls sendCallbackRequest. That method builds a PhoneNumber from the selected or typed
 * number, finds the country code, posts the request on the IO dispatcher and observes the result
 * with ResponseCallback. On success a dialog appears, and its OK button dismisses the fragment
 * through RecallDialogListener; on error the fragment is dismissed at once.
 */
package com.tordavan.epsmobile.features.webcallback.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.core.model.PhoneNumber
import app.databinding.WebCallBackBindingBase as FragmentWebCallBackBinding
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.webcallback.data.WebCallBackRepositoryImpl
import com.tordavan.epsmobile.features.webcallback.viewmodel.WebCallBackViewModel
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import com.tordavan.tools.extensions.viewBinding
import webcallback.PhoneCountryCode
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import kotlinx.coroutines.Dispatchers

@ScreenTracked(screenName = "Callback")
class WebCallBackFragment : WebCallBackBaseFragment(R.layout.fragment_web_call_back) {
    val binding by viewBinding(FragmentWebCallBackBinding::bind)
    private val viewModel: WebCallBackViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Data-binding expressions in the layout only update from LiveData when a lifecycle
            // owner is set.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@WebCallBackFragment.viewModel
            prefixSpinner.setCountries(requireContext(), LoginRepository.isBelgium())

            submitButton.setOnClickListener {
                sendCallbackRequest(this@WebCallBackFragment)
            }

            imageView.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * After the loading observer's own error handling runs, this closes the fragment, so a failed
     * request always ends the screen.
     */
    private class ResponseCallback(
        private val fragment: WebCallBackFragment,
        activity: FragmentActivity?,
        onSuccess: (Unit) -> Unit,
    ) : LoadingObserver<Unit>(activity, onSuccess) {
        override fun onError(response: NetworkResponse.ErrorResponse<Unit>) {
            super.onError(response)
            fragment.dismiss()
        }
    }

    companion object {
        /**
         * forcedObject may be null; it is stored in the arguments bundle under the key
         * "forcedObject".
         */
        fun newInstance(forcedObject: String?) = WebCallBackFragment().apply {
            val args = Bundle()
            args.putString("forcedObject", forcedObject)
            arguments = args
        }

        /**
         * This lives in the companion but can still read the fragment's private viewModel because
         * it is declared inside the class.
         */
        fun sendCallbackRequest(fragment: WebCallBackFragment) {
            val vm = fragment.viewModel
            // Resolve final PhoneNumber
            var phone: PhoneNumber? = null
            val spinnerValue = vm.telephoneSpinnerValue.value
            // If the "other" label is selected, the typed number is used with id "-1". Otherwise
            // the stored phone whose fullNumber equals the spinner text is copied.
            if (spinnerValue == getString(R.string.ihm_global_autre)) {
                phone =
                    PhoneNumber("-1", vm.newTelephoneValue.value.toString(), vm.lastPhoneNumber)
            } else {
                // If no stored phone matches, phone stays null.
                phone = vm.phoneList.value?.firstOrNull { phone1 ->
                    phone1.fullNumber == spinnerValue.toString()
                }?.let { PhoneNumber(it.id, it.number, it.prefix) }
            }
            // Trigger the callback request
            val service = vm.webCallBackService as WebCallBackRepositoryImpl
            // When phone is null, the let yields null, so the safe call skips observe: no request
            // is sent and no dialog appears.
            phone?.let {
                // first() throws NoSuchElementException if no code's prefix equals
                // objectSpinnerValue; the reason field only takes a label picked from its list.
                val countryCode = PhoneCountryCode.labels.filter { (_, prefix) ->
                    prefix == vm.objectSpinnerValue.value
                }.keys.first()
                // The request runs on Dispatchers.IO, and its result reaches the observer as
                // LiveData.
                service.postCallBackRequest(it, countryCode, vm.key).toUiResponse().toLiveData(Dispatchers.IO)
            }?.observe(
                fragment.viewLifecycleOwner,
                ResponseCallback(
                    fragment,
                    fragment.activity,
                    {
                        // If the fragment is no longer attached to an activity, the success dialog
                        // is skipped.
                        fragment.activity?.let { context ->
                            with(DialogBuilder(context)) {
                                setTitle(R.string.ihm_contact_rappel_immediat)
                                setMessage(R.string.ihm_contact_rappel_immediat_desc)
                                // Pressing OK dismisses the whole fragment, not just the dialog.
                                setPositiveButton(R.string.ihm_global_ok, RecallDialogListener(fragment))
                                show()
                            }
                        }
                    },
                ),
            )
        }
    }
}
