/*
 * Edits the recipients of a notification rule: phone numbers, email addresses and smartphones,
 * each shown in its own RecyclerView. One selection listener serves all three adapters. It maps
 * item type codes to view holders and to navigation toward the add or edit bottom sheets. Their
 * results come back as back-stack data and are written into the view model's LiveData, whose
 * observers rebuild the lists. On Android 13 and later, a hint about the notification permission
 * is shown or hidden as the selection and the permission change, and save events lead to the
 * success screen.
 */
package com.tordavan.epsmobile.features.signo.views.notifications

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.core.model.Smartphone
import app.databinding.SignoRuleNotificationEditBinding as FragmentSignoNotificationEditBinding
import com.tordavan.epsmobile.extensions.repeatWhenAtLeast
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.CommonSuccessFragmentArgs
import com.tordavan.epsmobile.features.common.views.DividerItemDecoration
import com.tordavan.epsmobile.features.common.views.getBackStackData
import com.tordavan.epsmobile.features.signo.views.SignoCommunicationMeanViewHolder
import com.tordavan.epsmobile.features.signo.views.SignoEditAddItemViewHolder
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ItemListAdapter
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.extensions.hideKeyboard
import com.tordavan.tools.extensions.setVisible
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collect
import app.ui2.BaseActivity
import com.tordavan.epsmobile.features.signo.views.notifications.SignoRuleNotificationEditViewModel.UiEvent

class SignoRuleNotificationEditFragment :
    NotificationsBaseFragment(R.layout.fragment_signo_notification_edit) {

    private val binding by viewBinding(FragmentSignoNotificationEditBinding::bind)

    private val viewModel by viewModels<SignoRuleNotificationEditViewModel>()

    /**
     * Type codes: 0 phone number, 1 add-phone row, 2 email, 3 add-email row, 4 smartphone, 5
     * add-smartphone row. A click on a type 4 row falls to the else branch and does nothing here.
     */
    private val viewHolderProvider = object : ItemListAdapter.SelectionListener {
        // Tapping an existing number or address opens its sheet with that value for editing, and
        // an add row opens it with null. For type 5 the sheet gets the ids of the currently
        // selected smartphones, or null when the value is unset.
        override fun onItemClick(type: Int, position: Int, data: Any?) {
            when (type) {
                0 -> {
                    val phoneNumber = data as? PhoneNumber
                    if (phoneNumber != null) {
                        findNavController().navigate(
                            SignoRuleNotificationEditFragmentDirections.actionToAddPhoneNumber(
                                phoneNumber
                            )
                        )
                    }
                }

                1 -> findNavController().navigate(
                    SignoRuleNotificationEditFragmentDirections.actionToAddPhoneNumber(
                        null
                    )
                )

                2 -> {
                    val email = data as? Email
                    if (email != null) {
                        findNavController().navigate(
                            SignoRuleNotificationEditFragmentDirections.actionToAddEmail(email)
                        )
                    }
                }

                3 -> findNavController().navigate(
                    SignoRuleNotificationEditFragmentDirections.actionToAddEmail(null)
                )

                5 -> {
                    val alreadyAdded =
                        viewModel.selectedSmartphones.value?.map { it.id }?.toTypedArray()
                    findNavController().navigate(
                        SignoRuleNotificationEditFragmentDirections.actionToAddSmartphone(
                            alreadyAddedSmartphoneIds = alreadyAdded
                        )
                    )
                }

                else -> {}
            }
        }

        // Removal is handled by each item holder's own onItemClick callback, not by onItemClick
        // above. Type 1 and any unlisted code fall into the else branch, which builds the
        // add-phone row.
        override fun createViewHolder(parent: RecyclerView, type: Int): RecyclerViewHolder = when (type) {
            0 -> SignoCommunicationMeanViewHolder(
                parent = parent,
                onItemClick = { data ->
                    (data as? PhoneNumber)?.let {
                        // filter drops every entry equal to the tapped one, not just the first. If
                        // the current value is null, it stays null.
                        viewModel.phoneNumbers.value = viewModel.phoneNumbers.value?.filter { item ->
                            item != it
                        }
                    }
                }
            )

            2 -> SignoCommunicationMeanViewHolder(
                parent = parent,
                onItemClick = { data ->
                    (data as? Email)?.let {
                        viewModel.emails.value = viewModel.emails.value?.filter { item ->
                            item != it
                        }
                    }
                }
            )

            3 -> SignoEditAddItemViewHolder(
                parent, getString(R.string.ihm_signo_ajout_mail)
            )

            4 -> SignoCommunicationMeanViewHolder(
                parent = parent,
                onItemClick = { data ->
                    (data as? Smartphone)?.let {
                        // Assigning a new value triggers the selectedSmartphones observer, which
                        // re-evaluates the permission hint.
                        viewModel.selectedSmartphones.value =
                            viewModel.selectedSmartphones.value?.minus(it)
                    }
                }
            )

            5 -> SignoEditAddItemViewHolder(
                parent, getString(R.string.signo_edit_rule_add_smartphone)
            )

            else -> SignoEditAddItemViewHolder(
                parent, getString(R.string.ihm_signo_ajout_tel)
            )
        }
    }

    /**
     * The adapters are separate, but they share one listener, so behaviour depends only on each
     * item's type code.
     */
    private val phoneNumbersAdapter = ItemListAdapter(viewHolderProvider)
    private val emailsAdapter = ItemListAdapter(viewHolderProvider)
    private val smartphonesAdapter = ItemListAdapter(viewHolderProvider)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // In the pair, first is the entered value and second is the value being edited, or null
        // when adding. The result is ignored while phoneNumbers holds null.
        getBackStackData<Pair<PhoneNumber, PhoneNumber?>>(
            "RESULT_FROM_ADD_PHONE_NUMBER_BOTTOM_SHEET"
        ) {
            val newPhone = it.first
            val oldPhone = it.second
            // Replaces the edited number in place or appends it, unless it is already listed
            if (viewModel.phoneNumbers.value?.contains(newPhone) != true) {
                viewModel.phoneNumbers.value?.toMutableList()?.let { list ->
                    val index = list.indexOf(oldPhone)
                    if (index >= 0) list[index] = newPhone else list.add(newPhone)
                    // A fresh list is assigned rather than mutated in place, so LiveData notifies
                    // the observer that rebuilds the adapter.
                    viewModel.phoneNumbers.value = list
                }
            }
        }

        getBackStackData<Pair<Email, Email?>>("RESULT_FROM_ADD_EMAIL_BOTTOM_SHEET") {
            val newEmail = it.first
            val oldEmail = it.second
            // Replaces the edited address in place or appends it, unless it is already listed
            if (viewModel.emails.value?.contains(newEmail) != true) {
                viewModel.emails.value?.toMutableList()?.let { list ->
                    val index = list.indexOf(oldEmail)
                    if (index >= 0) list[index] = newEmail else list.add(newEmail)
                    viewModel.emails.value = list
                }
            }
        }

        getBackStackData<List<Smartphone>>("RESULT_FROM_ADD_SMARTPHONES_BOTTOM_SHEET") {
            // plus appends the returned phones without filtering duplicates. A null current value
            // stays null.
            viewModel.selectedSmartphones.value = viewModel.selectedSmartphones.value?.plus(it)
        }

        // Shows or hides a loading indicator on the activity while the rule is being saved.
        viewModel.savingRule.observe(viewLifecycleOwner, LoadingObserver(requireActivity()))

        binding.phoneNumbersList.apply {
            // The layout manager and divider are set only when a context is available, but the
            // adapter is always attached.
            this@SignoRuleNotificationEditFragment.context?.let {
                layoutManager = LinearLayoutManager(it)
                addItemDecoration(DividerItemDecoration(it))
            }
            adapter = phoneNumbersAdapter
        }

        // Despite its name, optionsList hosts the email addresses.
        binding.optionsList.apply {
            this@SignoRuleNotificationEditFragment.context?.let {
                layoutManager = LinearLayoutManager(it)
                addItemDecoration(DividerItemDecoration(it))
            }
            adapter = emailsAdapter
        }

        binding.smartphonesList.apply {
            this@SignoRuleNotificationEditFragment.context?.let {
                layoutManager = LinearLayoutManager(it)
                addItemDecoration(DividerItemDecoration(it))
            }
            adapter = smartphonesAdapter
        }

        viewModel.phoneNumbers.observe(viewLifecycleOwner) { data ->
            data?.let {
                val list = mutableListOf<ListItem>()
                data.forEach {
                    list.add(ListItem(0, it, true))
                }
                // list.size here equals the number of phone numbers, so the add row appears only
                // below two entries. One number gives [number, add row], while two numbers give no
                // add row.
                if (list.size < 2) {
                    list.add(ListItem(1, null, true))
                }
                phoneNumbersAdapter.submitList(list)
            }
        }

        viewModel.emails.observe(viewLifecycleOwner) { data ->
            data?.let {
                val list = mutableListOf<ListItem>()
                data.forEach {
                    list.add(ListItem(2, it, true))
                }
                if (list.size < 2) {
                    list.add(ListItem(3, null, true))
                }
                emailsAdapter.submitList(list)
            }
        }

        // The rows come from smartphoneInfo, not from selectedSmartphones. The add row depends
        // only on canAddSmartphone.
        viewModel.smartphoneInfo.observe(viewLifecycleOwner) { data ->
            val list = mutableListOf<ListItem>()
            data.smartphones.forEach {
                list.add(ListItem(4, it, true))
            }
            if (data.canAddSmartphone) {
                list.add(ListItem(5, null, true))
            }
            smartphonesAdapter.submitList(list)
        }

        // Any change of selection re-checks whether the permission hint should show.
        viewModel.selectedSmartphones.observe(viewLifecycleOwner) {
            updateSmartphoneInfoText()
        }

        // Runs on each resume so the permission is checked again after the user returns from the
        // permission prompt.
        repeatWhenAtLeast(Lifecycle.State.RESUMED) {
            updateSmartphoneInfoText()

            // This finds the row for this device, giving -1 when it is absent, and marks it as
            // selected in the adapter.
            val currentSmartphone = smartphonesAdapter.currentList.indexOfFirst {
                (it.data as? Smartphone)?.isThisPhone == true
            }
            if (currentSmartphone >= 0) {
                smartphonesAdapter.selectItem(currentSmartphone)
            }
        }

        repeatWhenStarted {
            // Each emitted route is passed to trackScreen, so screen tracking follows the rule
            // type.
            viewModel.ruleTypeRoute.collect { route ->
                trackScreen(route)
            }
        }

        repeatWhenStarted {
            viewModel.events.collect {
                // The keyboard is hidden before any event is handled.
                view.hideKeyboard()
                when (it) {
                    is UiEvent.GoToSuccess -> {
                        (activity as? BaseActivity)?.dismissProgress()

                        // The success screen receives the event's title and null as its second
                        // argument.
                        findNavController().navigate(
                            R.id.global_action_to_success,
                            CommonSuccessFragmentArgs(it.title, null).toBundle()
                        )
                    }
                }
            }
        }
    }

    /**
     * This is called from the selection observer and on each resume. Below API 33 the text is
     * always hidden, because the first condition fails. When the text is shown, tapping it hands
     * this fragment to the permission click listener.
     */
    private fun updateSmartphoneInfoText() {
        val context = requireContext()
        // The hint is shown only when notifications are not permitted and this phone is selected
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED &&
            viewModel.selectedSmartphones.value?.any { it.isThisPhone } == true) {
            binding.smartphoneInfoText.setVisible(true)
            binding.smartphoneInfoText.setOnClickListener(
                SignoRuleNotificationPermissionClickListener(this@SignoRuleNotificationEditFragment)
            )
        } else {
            binding.smartphoneInfoText.setVisible(false)
        }
    }

    /**
     * The launcher is registered while the fragment is being constructed, which the Activity
     * Result API requires before the fragment is created. Its callback is empty, and the outcome
     * is picked up by the re-check on resume.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
    }
}
