/*
 * Shows the forgotten-login form and turns the view model's events into navigation. The layout is
 * data-bound to the view model under the view lifecycle owner. The country prefix picker is filled
 * according to the Belgium check, and search results drive a loading observer. While the view is
 * started, events open either the web callback or the success screen.
 */
package com.tordavan.epsmobile.features.forgottenlogin.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.analytics.ScreenTracked
import app.databinding.ForgottenLoginBinding as ForgottenLoginFragmentBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.CommonSuccessFragmentArgs
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collectLatest
import app.ui2.BaseActivity

@ScreenTracked("ForgottenLoginForm")
class ForgottenLoginFragment : ForgottenLoginFragmentBase(R.layout.forgotten_login_fragment) {

    private val viewModel: ForgottenLoginViewModel by viewModels()
    private val binding: ForgottenLoginFragmentBinding by viewBinding(ForgottenLoginFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets bound LiveData expressions update the layout only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.countryPrefix.setCountries(requireContext(), LoginRepository.isBelgium())
        viewModel.searchResults.observe(viewLifecycleOwner, LoadingObserver(activity))
        repeatWhenStarted {
            // A newer event cancels the handling of a previous one that is still running.
            viewModel.events.collectLatest { viewEvent ->
                when (viewEvent) {
                    ForgottenLoginViewModel.ViewModelEvent.ButtonClicked ->
                        findNavController().navigate(
                            R.id.action_to_webcallback,
                            Bundle().apply { putString("forcedObject", "") }
                        )
                    ForgottenLoginViewModel.ViewModelEvent.Loading -> {
                        (activity as? BaseActivity)?.dismissProgress()
                        findNavController().navigate(
                            R.id.action_to_success,
                            CommonSuccessFragmentArgs(
                                title = getString(R.string.login_forgotten_success_subtitle),
                                analytic = "ForgottenLoginSuccess"
                            ).toBundle()
                        )
                    }
                }
            }
        }
    }
}
