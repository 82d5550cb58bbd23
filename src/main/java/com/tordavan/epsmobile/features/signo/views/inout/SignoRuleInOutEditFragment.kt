/*
 * Edit screen for an in/out rule: three lists (phone numbers, emails, smartphones) are drawn from
 * view model LiveData, and their rows lead to add or edit destinations. Values returned from those
 * destinations come back as back-stack results and are merged into the same LiveData, which
 * redraws the lists. One selection listener serves all three adapters and tells rows apart by the
 * integer view type set when each list is built. The view model also sends one-shot events that
 * open a time picker, ask for delete confirmation or go to the success screen. A
 * notification-permission hint follows the smartphone selection.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.core.model.Smartphone
import app.databinding.SignoRuleInOutEditBinding as FragmentSignoRuleInOutEditBinding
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
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import app.ui.DialogHelper
import androidx.activity.result.contract.ActivityResultContracts
import java.io.Serializable
import kotlinx.coroutines.flow.collectLatest
import app.ui2.BaseActivity

/**
 * Holds three adapters, one shared selection listener and a permission launcher. All view work
 * happens in onViewCreated, bound to the view lifecycle.
 */
class SignoRuleInOutEditFragment : SignoRuleInOutBaseFragment(R.layout.fragment_signo_rule_in_out_edit) {

    private val binding by viewBinding(FragmentSignoRuleInOutEditBinding::bind)

    val viewModel by viewModels<SignoRuleInOutEditViewModel>()

    // View types: 0 phone number, 1 add phone number, 2 email, 3 add email, 4 smartphone, 5 add smartphone
    private val selectionListener = object : ItemListAdapter.SelectionListener {

        // Only types 0, 1, 2, 3 and 5 react to a tap. Smartphone rows (type 4) do nothing here and
        // are removed only through their view holder callback.
        override fun onItemClick(viewType: Int, position: Int, data: Any?) {
            when (viewType) {
                0 -> {
                    // A safe cast, so a row whose data is not a PhoneNumber opens nothing.
                    val phoneNumber = data as? PhoneNumber
                    phoneNumber?.also {
                        val controller = this@SignoRuleInOutEditFragment.findNavController()
                        val bundle = Bundle()
                        // The argument is stored according to the type's serialization support
                        if (Parcelable::class.java.isAssignableFrom(PhoneNumber::class.java)) {
                            bundle.putParcelable("phoneNumber", it as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(PhoneNumber::class.java)) {
                            bundle.putSerializable("phoneNumber", it as Serializable)
                        }
                        controller.navigate(R.id.action_to_add_phone_number, bundle)
                    }
                }

                1 -> {
                    val controller = this@SignoRuleInOutEditFragment.findNavController()
                    val bundle = Bundle()
                    if (Parcelable::class.java.isAssignableFrom(PhoneNumber::class.java)) {
                        // Stores an explicit null under the key used for editing, so the same
                        // destination opens without an existing number.
                        bundle.putParcelable("phoneNumber", null)
                    } else if (Serializable::class.java.isAssignableFrom(PhoneNumber::class.java)) {
                        bundle.putSerializable("phoneNumber", null)
                    }
                    controller.navigate(R.id.action_to_add_phone_number, bundle)
                }

                2 -> {
                    val email = data as? Email
                    email?.also {
                        val controller = this@SignoRuleInOutEditFragment.findNavController()
                        val bundle = Bundle()
                        if (Parcelable::class.java.isAssignableFrom(Email::class.java)) {
                            bundle.putParcelable("email", it as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(Email::class.java)) {
                            bundle.putSerializable("email", it as Serializable)
                        }
                        controller.navigate(R.id.action_to_add_email, bundle)
                    }
                }

                3 -> {
                    val controller = this@SignoRuleInOutEditFragment.findNavController()
                    val bundle = Bundle()
                    if (Parcelable::class.java.isAssignableFrom(Email::class.java)) {
                        // Same pattern as the phone number add row, with a null "email" value.
                        bundle.putParcelable("email", null)
                    } else if (Serializable::class.java.isAssignableFrom(Email::class.java)) {
                        bundle.putSerializable("email", null)
                    }
                    controller.navigate(R.id.action_to_add_email, bundle)
                }

                5 -> {
                    // Passes the ids already chosen so the destination can tell them apart. If
                    // selectedSmartphones has no value, the array is null and putStringArray
                    // stores null.
                    val smartphoneIds = viewModel.selectedSmartphones.value?.map { it.id }?.toTypedArray()
                    val controller = this@SignoRuleInOutEditFragment.findNavController()
                    val bundle = Bundle()
                    bundle.putStringArray("alreadyAddedSmartphoneIds", smartphoneIds)
                    controller.navigate(R.id.action_to_add_smartphone, bundle)
                }
            }
        }

        // Every view type must get a holder here. Types 0, 2 and 4 get a removable item holder
        // whose callback gets the row's data. Types 3 and 5 get labelled add rows, and any other
        // type, in practice 1, falls to the add phone number label.
        override fun createViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder {
            return when (viewType) {
                0 -> SignoCommunicationMeanViewHolder(parent) {
                    val phoneNumbers = viewModel.phoneNumbers
                    if (it is PhoneNumber) {
                        // Filtering drops every entry equal to the tapped one. Assigning a new
                        // list rather than changing the old one makes the LiveData emit, so the
                        // adapter is rebuilt.
                        phoneNumbers.value = phoneNumbers.value?.filter { phoneNumber -> phoneNumber != it }?.toMutableList()
                    }
                }

                2 -> SignoCommunicationMeanViewHolder(parent) {
                    val mails = viewModel.emails
                    if (it is Email) {
                        mails.value = mails.value?.filter { email -> email != it }?.toMutableList()
                    }
                }

                3 -> SignoEditAddItemViewHolder(parent, getString(R.string.ihm_signo_ajout_mail))
                4 -> SignoCommunicationMeanViewHolder(parent) {
                    if (it is Smartphone) {
                        val selectedSmartphones = viewModel.selectedSmartphones
                        // minus returns a new collection without the first matching element, and
                        // the assignment triggers both the list observer and the hint observer.
                        selectedSmartphones.value = selectedSmartphones.value?.minus(it)
                    }
                }

                5 -> SignoEditAddItemViewHolder(parent, getString(R.string.signo_edit_rule_add_smartphone))
                else -> SignoEditAddItemViewHolder(parent, getString(R.string.ihm_signo_ajout_tel))
            }
        }
    }

    private val phoneNumberAdapter = ItemListAdapter(selectionListener)
    private val emailAdapter = ItemListAdapter(selectionListener)
    private val smartphoneAdapter = ItemListAdapter(selectionListener)
    /**
     * Registered as a property initializer, which meets the rule that activity result launchers
     * must be registered before the fragment is created.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), SignoRuleInOutPermissionCallback(this))

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.generic_delete_option_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_delete) {
            // The view model decides what follows; the confirmation dialog is shown later from the
            // ConfirmDeleteRule event.
            viewModel.onDeleteRuleClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.also {
            // Setting the lifecycle owner lets the layout's data binding expressions observe view
            // model LiveData for as long as the view lives.
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(viewModel)
        }

        val vm = viewModel

        getBackStackData("RESULT_FROM_ADD_PHONE_NUMBER_BOTTOM_SHEET") { (phoneNumber, oldPhoneNumber): Pair<PhoneNumber, PhoneNumber?> ->
            val phoneNumbers = vm.phoneNumbers
            val currentPhoneNumbers = phoneNumbers.value
            // A result already in the list is ignored, so no duplicates are added. If the list has
            // no value, contains gives null, the check passes, but the safe call below skips the
            // update.
            if (currentPhoneNumbers?.contains(phoneNumber) != true) {
                currentPhoneNumbers?.toMutableList()?.also { phoneNumberList ->
                    val index = phoneNumberList.indexOf(oldPhoneNumber).takeIf { valueIndex -> valueIndex >= 0 }
                    // Replace the edited number in place, otherwise append the new one
                    if (index?.let { valueIndex -> phoneNumberList.set(valueIndex, phoneNumber) } == null) {
                        phoneNumberList.add(phoneNumber)
                    }
                    // Writing a fresh list makes the LiveData emit and the adapter redraw.
                    phoneNumbers.value = phoneNumberList
                }
            }
        }

        getBackStackData("RESULT_FROM_ADD_EMAIL_BOTTOM_SHEET") { (email, oldEmail): Pair<Email, Email?> ->
            val mails = vm.emails
            val currentEmails = mails.value
            if (currentEmails?.contains(email) != true) {
                currentEmails?.toMutableList()?.also { mailList ->
                    val mailIndex = mailList.indexOf(oldEmail).takeIf { it >= 0 }
                    // Same replace-or-append rule as for phone numbers: an edited email keeps its
                    // position, and a new one goes to the end.
                    if (mailIndex?.let { index -> mailList.set(index, email) } == null) {
                        mailList.add(email)
                    }
                    mails.value = mailList
                }
            }
        }

        getBackStackData("RESULT_FROM_ADD_SMARTPHONES_BOTTOM_SHEET") { smartphones: List<Smartphone> ->
            val selectedSmartphones = viewModel.selectedSmartphones
            // The returned smartphones are added to the current collection. If there is no current
            // value, it stays null and nothing is added.
            selectedSmartphones.value = selectedSmartphones.value?.plus(smartphones)
        }
        // Both loading states drive the same kind of progress observer tied to the host activity.
        viewModel.savingRule.observe(viewLifecycleOwner, LoadingObserver(requireActivity()))
        viewModel.deletingRule.observe(viewLifecycleOwner, LoadingObserver(requireActivity()))
        // A new dropdown adapter is built on each emission, so the dropdown always shows the
        // latest avatar list.
        viewModel.avatars.observe(viewLifecycleOwner) { avatars ->
            binding.typeDropdown.setAdapter(AvatarListAdapter(requireContext(), avatars))
        }
        // The layout manager and divider need a context. The adapter is attached in any case.
        val context = context
        if (context != null) {
            binding.historyList.layoutManager = LinearLayoutManager(context)
            binding.historyList.addItemDecoration(DividerItemDecoration(context))
        }
        // historyList shows phone numbers, ruleList shows emails and itemList shows smartphones.
        // The names do not follow the content.
        binding.historyList.adapter = phoneNumberAdapter
        if (context != null) {
            binding.ruleList.layoutManager = LinearLayoutManager(context)
            binding.ruleList.addItemDecoration(DividerItemDecoration(context))
        }
        binding.ruleList.adapter = emailAdapter
        if (context != null) {
            binding.itemList.layoutManager = LinearLayoutManager(context)
            binding.itemList.addItemDecoration(DividerItemDecoration(context))
        }
        binding.itemList.adapter = smartphoneAdapter
        viewModel.phoneNumbers.observe(viewLifecycleOwner) { phoneNumbers ->
            phoneNumberAdapter.submitList(
                ArrayList<ListItem>().apply {
                    // The add row is added only while the list has fewer than two entries. One
                    // number gives size 1, so the add row follows it. Two numbers give size 2, so
                    // there is no add row.
                    phoneNumbers.forEach { add(ListItem(0, it, true)) }
                    if (size < 2) {
                        add(ListItem(1, null, true))
                    }
                }
            )
        }
        viewModel.emails.observe(viewLifecycleOwner) { emails ->
            emailAdapter.submitList(
                ArrayList<ListItem>().apply {
                    emails.forEach { add(ListItem(2, it, true)) }
                    if (size < 2) {
                        // The same two-entry rule caps emails: the add-email row appears only
                        // while there are zero or one emails.
                        add(ListItem(3, null, true))
                    }
                }
            )
        }
        viewModel.smartphoneInfo.observe(viewLifecycleOwner) {
            smartphoneAdapter.submitList(
                ArrayList<ListItem>().apply {
                    it.smartphones.forEach { smartphone ->
                        add(ListItem(4, smartphone, true))
                    }
                    // Unlike the other lists, the smartphone add row depends on the view model's
                    // canAddSmartphone flag, not on a count.
                    if (it.canAddSmartphone) add(ListItem(5, null, true))
                }
            )
        }
        val hintObserver = Observer<Collection<Smartphone>> {
            // Show the hint when this phone is selected but notifications are not allowed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED && it.any { mobile -> mobile.isThisPhone }
            ) {
                binding.hintText.also { hintText ->
                    hintText.setVisible(true)
                    // The click listener gets the fragment, so it can reach the public
                    // activityResultLauncher and viewModel.
                    hintText.setOnClickListener(SignoRuleInOutPermissionClickListener(this@SignoRuleInOutEditFragment))
                }
            } else {
                binding.hintText.setVisible(false)
            }
        }
        repeatWhenAtLeast(Lifecycle.State.RESUMED) {
            // Removing and re-adding the observer makes LiveData deliver the current value again
            // when the lifecycle is active. The hint is then checked again each time this block
            // runs, for example after the user changes the permission outside the app.
            viewModel.selectedSmartphones.removeObserver(hintObserver)
            viewModel.selectedSmartphones.observe(viewLifecycleOwner, hintObserver)
            // Looks for the row of this device among the current adapter items. If there is none,
            // indexOfFirst gives -1 and no row is selected.
            val index = smartphoneAdapter.currentList.indexOfFirst { listItem -> (listItem.data as? Smartphone)?.isThisPhone == true }
            index.takeIf { it >= 0 }?.also {
                smartphoneAdapter.selectItem(it)
            }
        }
        repeatWhenStarted {
            viewModel.isCreation.collectLatest {
                // Shows the delete menu only for a stored rule.
                setHasOptionsMenu(!it)
            }
        }
        repeatWhenStarted {
            viewModel.screenNames.collectLatest {
                trackScreen(it)
            }
        }
        repeatWhenStarted {
            viewModel.events.collectLatest {
                // Hides the keyboard before any dialog, picker or navigation, so it does not stay
                // over the next UI.
                view.hideKeyboard()
                when (it) {
                    is SignoRuleInOutEditViewModel.Event.RequestTimeInput -> {
                        // Follows the device's 12/24-hour setting, and the picker opens on the
                        // hour and minute carried by the event.
                        val timeFormat = if (DateFormat.is24HourFormat(this@SignoRuleInOutEditFragment.context)) {
                            TimeFormat.CLOCK_24H
                        } else {
                            TimeFormat.CLOCK_12H
                        }
                        val materialTimePicker = MaterialTimePicker.Builder()
                            .setTimeFormat(timeFormat)
                            .setHour(it.hour)
                            .setMinute(it.minute)
                            .build()

                        // The listener gets both the event and the picker, so it can read the
                        // chosen time and tell which request it answers.
                        materialTimePicker.addOnPositiveButtonClickListener(InOutTimePickerListener(it, materialTimePicker))
                        // Shown with childFragmentManager, so the picker is tied to this fragment.
                        materialTimePicker.show(childFragmentManager, "MaterialTimePicker")
                    }

                    is SignoRuleInOutEditViewModel.Event.ConfirmDeleteRule -> {
                        // Confirming hands the event to InOutConfirmListener; cancelling goes to
                        // InOutDismissListener.
                        DialogHelper.showConfirmDialog(
                            activity,
                            getString(R.string.ihm_signo_suppression),
                            getString(R.string.ihm_signo_suppression_desc),
                            true,
                            getString(R.string.ihm_global_confirmer),
                            InOutConfirmListener(it),
                            getString(R.string.cancel),
                            InOutDismissListener()
                        )
                    }

                    is SignoRuleInOutEditViewModel.Event.GoToSuccess -> {
                        (activity as? BaseActivity)?.dismissProgress()
                        // Any progress shown by a BaseActivity host is dismissed first. The
                        // success screen then gets the event title and a null second argument.
                        findNavController().navigate(
                            R.id.global_action_to_success,
                            CommonSuccessFragmentArgs(it.title, null).toBundle()
                        )
                    }
                }
            }
        }
    }
}
