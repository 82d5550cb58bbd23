/*
 * Sponsorship form screen: it fills the dropdowns, stores the chosen phone prefix in the view
 * model and reacts to two clicks. The terms text fetches the sponsorship document and opens it as
 * a PDF. The submit button builds a SponsoringRequest from the view model's inputs and sends it.
 * Both requests run on the IO dispatcher and are observed as LiveData through a LoadingObserver
 * wrapped around a callback.
 */
package com.tordavan.epsmobile.features.sponsorship.views

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.core.model.SponsoringRequest
import com.tordavan.epsmobile.core.ui.utils.IntentHelper
import com.tordavan.epsmobile.features.common.views.CommonSuccessFragmentArgs
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.Dispatchers
import androidx.navigation.fragment.NavHostFragment

@ScreenTracked("SponsoringForm")
open class SponsorshipFormFragment :
    SponsorshipFormFragmentBase(R.layout.fragment_sponsorship_form) {

    private val binding by viewBinding(SponsorshipFormBindingFunction)
    /**
     * Scoped to this fragment, so the form values last as long as the fragment does.
     */
    private val viewModel: SponsorshipFormViewModel by viewModels()

    companion object {
     // Every value is read from the view model at click time. Phone, city, post code and address
     // fall back to empty strings, while unset names are passed on as null.
     fun submitSponsorship(fragment: SponsorshipFormFragment) {
        val model = fragment.viewModel
        val prefix = model.sponsorCountryPrefixSpinner
        val phone = model.phoneInput.value ?: ""
        // Split the number into country code and national number; keep the raw input if it can't be parsed
        val number = runCatching { model.phoneNumberUtil.parse(prefix + phone, "ZZ") }.getOrNull()
        // Example: prefix "+33" with phone "612345678" gives countryCode "+33" and nationalNumber
        // "612345678". With region "ZZ` the text must carry its own country code, otherwise
        // parsing throws and the raw prefix and phone are sent instead.
        val (countryCode, nationalNumber) = if (number != null) {
            Pair("+" + number.countryCode, number.nationalNumber.toString())
        } else {
            Pair(prefix, phone)
        }
        val address = SponsoringRequest.Address(
            model.cityInput.value ?: "",
            model.postCodeInput.value ?: "",
            model.addressInput.value ?: ""
        )
        // A blank email is sent as null rather than as an empty string.
        val email = if (model.mailInput.value.isNullOrBlank()) null else model.mailInput.value
        val context = model.context
        // The professional profile takes priority over any home type. Otherwise the flat label
        // gives FLAT, and anything else, including no selection, gives HOUSE.
        val homeType = if (model.profileSpinnerValue.value == context.getString(R.string.ihm_enum_profil_pro)) {
            SponsoringRequest.HomeType.PROFESSIONAL
        } else if (model.homeTypeSpinnerValue.value == context.getString(R.string.ihm_enum_logement_appart)) {
            SponsoringRequest.HomeType.FLAT
        } else {
            SponsoringRequest.HomeType.HOUSE
        }
        // Only the exact male label maps to MALE; any other value, null included, gives FEMALE.
        val civility = if (model.civilitySpinnerValue.value == context.getString(R.string.ihm_enum_civilite_m)) {
            SponsoringRequest.Civility.MALE
        } else {
            SponsoringRequest.Civility.FEMALE
        }
        val lastName = model.nameInput.value
        val firstName = model.firstNameInput.value
        // The flags are checked in order, so the first true one wins; if none is set, no gift type
        // is sent.
        val giftType = when {
            model.isSubscription.value == true -> SponsoringRequest.GiftType.TWO_FREE_MONTHS
            model.isSafebox.value == true -> SponsoringRequest.GiftType.SAFE
            model.isKeybox.value == true -> SponsoringRequest.GiftType.KEY_BOX
            else -> null
        }
        val request = SponsoringRequest(
            address, countryCode, nationalNumber, email, homeType, civility, lastName, firstName, giftType
        )
        // Each click starts a new request and a new observer. Because the observer is bound to the
        // view lifecycle, it stops once the view is destroyed.
        model.repository.sendSponsoringRequest(request, model.userId).toUiResponse().toLiveData(Dispatchers.IO)
            .observe(
                fragment.viewLifecycleOwner,
                LoadingObserver(fragment.activity, { params ->
                    val navController = NavHostFragment.findNavController(fragment)
                    // On success the app navigates to the shared success screen, passing this
                    // message and a null second argument.
                    val message = fragment.getString(R.string.ihm_parrain_termine)
                    val action = R.id.action_to_success
                    navController.navigate(action, CommonSuccessFragmentArgs(message, null).toBundle())
                })
            )
    }
    }

    /**
     * Fetches the current user's sponsorship document and opens the returned uri as a PDF. The
     * default argument lets the click handler call it on this fragment.
     */
    internal fun downloadDocument(fragment: SponsorshipFormFragment = this) {
        val model = fragment.viewModel
        model.repository.getSponsoringDocument(model.userId).toUiResponse().toLiveData(Dispatchers.IO)
            .observe(fragment.viewLifecycleOwner, LoadingObserver(fragment.activity, { uri ->
                val context = fragment.requireContext()
                IntentHelper.openPdf(context, uri)
            }))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's LiveData expressions update while the view exists.
        binding.lifecycleOwner = this.getViewLifecycleOwner()
        binding.setViewModel(this.viewModel)

        // Each dropdown gets a plain string array adapter: profiles go into cityDropdown, home
        // types into secondDropdown and civilities into firstDropdown.
        val tab_names = resources.getStringArray(R.array.profile_array)
        val profileAdapter = ArrayAdapter(requireContext(), R.layout.list_item,tab_names)
        binding.cityDropdown.setAdapter(profileAdapter)

        val tabs = resources.getStringArray(R.array.home_type_array)
        val homeTypeAdapter = ArrayAdapter(requireContext(), R.layout.list_item, tabs)
        binding.secondDropdown.setAdapter(homeTypeAdapter)

        val civility = resources.getStringArray(R.array.civility_array)
        val civilityAdapter = ArrayAdapter(requireContext(), R.layout.list_item, civility)
        binding.firstDropdown.setAdapter(civilityAdapter)

        binding.countryPrefix.setCountries(requireContext(), LoginRepository.isBelgium())
        // The chosen prefix is what the phone number is validated and sent with.
        binding.countryPrefix.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // With no selected item the prefix becomes an empty string, and submission then
                // parses the phone number on its own.
                viewModel.sponsorCountryPrefixSpinner = binding.countryPrefix.selectedItem?.prefix.orEmpty()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        binding.termsText.setOnClickListener {
            downloadDocument(this)
        }
        binding.submitButton.setOnClickListener {
            submitSponsorship(this)
        }
    }
}
