/*
 * Binds the cookie settings layout to its view model and turns the view model's one-shot events
 * into navigation. Data binding hands the layout the view model, while a coroutine tied to the
 * view lifecycle collects the view model's events and navigates.
 */
package com.tordavan.epsmobile.features.cookies.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.analytics.ScreenTracked
import app.databinding.CookiesSettingsBinding as FragmentCookiesSettingsBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collectLatest

@ScreenTracked("CookiesSettings")
class CookiesSettingsFragment :
    BaseCookiesSettingsFragment(R.layout.fragment_cookies_settings) {

    private val binding: FragmentCookiesSettingsBinding by viewBinding(FragmentCookiesSettingsBinding::bind)
    private val viewModel: CookiesSettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, the binding would not observe LiveData such as the consent
        // toggle, so the layout would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        repeatWhenStarted {
            // With collectLatest, a new event cancels handling of one still in progress.
            viewModel.events.collectLatest { event ->
                when (event) {
                    is CookiesSettingsViewModel.UiEvent.Exit ->
                        when (val dest = event.destination) {
                            // 0 means no exit destination was provided
                            0 -> {}
                            else -> findNavController().navigate(dest, null)
                        }

                    // Opening legals always navigates with an empty argument bundle.
                    CookiesSettingsViewModel.UiEvent.OpenLegals ->
                        findNavController()
                            .navigate(R.id.action_to_legals, Bundle())
                }
            }
        }
    }
}
