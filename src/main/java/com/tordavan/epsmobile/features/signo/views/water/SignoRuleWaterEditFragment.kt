/*
 * Edits a water alert rule's recipients: an email list rendered from the view model's
 * selectedEmails and a smartphone list rendered from its smartphoneInfo. Both lists use two
 * ItemListAdapter instances that share one view holder provider, where the item key picks the row
 * type. Tapping an add row opens a bottom sheet. Its result comes back as back-stack data and is
 * merged into selectedEmails or selectedSmartphones. A hint asks for the notification permission
 * on Android 13 and later when this phone is among the selected smartphones. One-off view model
 * events open a time picker, a delete confirmation or the success screen.
 */
package com.tordavan.epsmobile.features.signo.views.water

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.model.Smartphone
import app.databinding.SignoRuleWaterEditBinding as FragmentSignoRuleWaterEditBinding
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
import java.io.Serializable
import kotlinx.coroutines.flow.collectLatest
import app.ui2.BaseActivity

class SignoRuleWaterEditFragment :
    SignoRuleWaterEditFragmentBase(R.layout.fragment_signo_rule_water_edit) {

    private val binding by viewBinding(FragmentSignoRuleWaterEditBinding::bind)

    val viewModel: SignoRuleWaterEditViewModel by viewModels()

    // view types: 0 email, 1 add email, 2 smartphone, 3 add smartphone
    private val viewHolderProvider = object : ItemListAdapter.SelectionListener {
        // Keys 0 and 2 build rows whose own click removes that item from the selection, so removal
        // needs no call to onItemClick. Any key outside 0 to 3 falls back to an add-email row.
        override fun createViewHolder(parent: RecyclerView, key: Int): RecyclerViewHolder =
            when (key) {
                0 -> SignoCommunicationMeanViewHolder(parent, onItemClick = {
                    (it as? Email)?.let { email ->
                        viewModel.selectedEmails.value = viewModel.selectedEmails.value?.filterNot { it == email }
                    }
                })
                1 -> SignoEditAddItemViewHolder(
                    parent,
                    getString(R.string.ihm_signo_ajout_mail)
                )
                2 -> SignoCommunicationMeanViewHolder(parent, onItemClick = {
                    (it as? Smartphone)?.let { smartphone ->
                        viewModel.selectedSmartphones.value = viewModel.selectedSmartphones.value?.minusElement(smartphone)
                    }
                })
                3 -> SignoEditAddItemViewHolder(
                    parent,
                    getString(R.string.signo_edit_rule_add_smartphone)
                )
                else -> SignoEditAddItemViewHolder(parent, getString(R.string.ihm_signo_ajout_mail))
            }

        // Only keys 0, 1 and 3 have a branch, so a selection reported for a smartphone row (key 2)
        // does nothing here.
        override fun onItemClick(key: Int, list: Int, item: Any?) {
            when (key) {
                0 -> {
                    (item as? Email)?.let { email ->
                        val controller = findNavController()
                        val bundle = Bundle()
                        // the add email screen takes the email to edit
                        if (Parcelable::class.java.isAssignableFrom(Email::class.java)) {
                            bundle.putParcelable("email", email as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(Email::class.java)) {
                            bundle.putSerializable("email", email as Serializable)
                        }
                        controller.navigate(R.id.action_to_add_email, bundle)
                    }
                }
                1 -> {
                    val controller = findNavController()
                    val bundle = Bundle()
                    // no email to edit: a new one is added
                    if (Parcelable::class.java.isAssignableFrom(Email::class.java)) {
                        bundle.putParcelable("email", null)
                    } else if (Serializable::class.java.isAssignableFrom(Email::class.java)) {
                        bundle.putSerializable("email", null)
                    }
                    controller.navigate(R.id.action_to_add_email, bundle)
                }
                3 -> {
                    // If selectedSmartphones holds null, the array is null. The add-smartphone
                    // destination then receives a null string array.
                    val ids = viewModel.selectedSmartphones.value?.map { it.id }?.toTypedArray()
                    val controller = findNavController()
                    val bundle = Bundle()
                    bundle.putStringArray("alreadyAddedSmartphoneIds", ids)
                    controller.navigate(R.id.action_to_add_smartphone, bundle)
                }
            }
        }
    }

    private val emailAdapter = ItemListAdapter(viewHolderProvider)

    private val smartphoneAdapter = ItemListAdapter(viewHolderProvider)

    /**
     * Being a field initializer, the launcher is registered during construction, before the
     * fragment is started, as the Activity Result API requires. The callback receives this
     * fragment.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), SignoRuleWaterPermissionCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The delete menu exists only when an existing rule is being edited.
        setHasOptionsMenu(!viewModel.isNewRule)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.generic_delete_option_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.action_delete) {
        // The tap is reported as handled even when initialRule is null and nothing is deleted.
        viewModel.initialRule?.let { viewModel.onDeleteRuleClicked(it) }
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@SignoRuleWaterEditFragment.viewModel)
        }

        trackScreen(viewModel.screenName)

        // The result pairs the new email with the one it replaces. Example: with [a, b], the pair
        // (c, b) gives [a, c]. The pair (c, null) gives [a, b, c], because indexOf(null) is -1. If
        // c is already selected, the list is left unchanged.
        getBackStackData<Pair<Email, Email?>>("RESULT_FROM_ADD_EMAIL_BOTTOM_SHEET") {
            val (newEmail, oldEmail) = it
            if (viewModel.selectedEmails.value?.contains(newEmail) != true) {
                viewModel.selectedEmails.value?.toMutableList()?.apply {
                    val index = indexOf(oldEmail)

                    if (index >= 0) {
                        set(index, newEmail)
                    } else {
                        add(newEmail)
                    }
                    viewModel.selectedEmails.value = this
                }
            }
        }

        getBackStackData<List<Smartphone>>("RESULT_FROM_ADD_SMARTPHONES_BOTTOM_SHEET") {
            // union returns a Set, so returned phones equal to already selected ones are not
            // duplicated. The existing order is kept and new phones are appended.
            viewModel.selectedSmartphones.value = viewModel.selectedSmartphones.value?.union(it)
        }

        // Both loading states drive a progress indicator tied to the activity, while the view
        // lifecycle is active.
        viewModel.savingRule.observe(viewLifecycleOwner, LoadingObserver(requireActivity()))
        viewModel.deletingRule.observe(viewLifecycleOwner, LoadingObserver(requireActivity()))

        // context?.run only skips the setup when the fragment is detached. Inside the block,
        // requireContext supplies the context.
        context?.run {
            binding.waterRangeList.run {
                layoutManager = LinearLayoutManager(this@SignoRuleWaterEditFragment.requireContext(), LinearLayoutManager.VERTICAL, false)
                addItemDecoration(DividerItemDecoration(this@SignoRuleWaterEditFragment.requireContext()))
            }
        }
        binding.waterRangeList.adapter = emailAdapter

        context?.run {
            binding.waterTypeList.run {
                layoutManager = LinearLayoutManager(this@SignoRuleWaterEditFragment.requireContext(), LinearLayoutManager.VERTICAL, false)
                addItemDecoration(DividerItemDecoration(this@SignoRuleWaterEditFragment.requireContext()))
            }
        }
        binding.waterTypeList.adapter = smartphoneAdapter

        // The observer expects a non-null list and throws if the value is null. The add row
        // appears only below two emails: one email gives [email, add], two emails give no add row,
        // which caps the list at two.
        viewModel.selectedEmails.observe(viewLifecycleOwner, { emails ->
            emailAdapter.submitList(emails!!.map {
                ListItem(0, it, true)
            }.toMutableList().apply {
                if (size < 2) {
                    add(ListItem(1, null, true))
                }
            })
        })

        viewModel.apply {
            // The add-smartphone row is appended only when smartphoneInfo reports
            // canAddSmartphone.
            smartphoneInfo.observe(viewLifecycleOwner, {
                smartphoneAdapter.submitList(mutableListOf<ListItem>().apply {
                    addAll(it.smartphones.map { smartphone ->
                        ListItem(2, smartphone, true)
                    })
                    if (it.canAddSmartphone) {
                        add(ListItem(3, null, true))
                    }
                })
            })
        }

        // This observer is created once per view so the same instance can be removed and re-added
        // on each resume.
        val smartphonesObserver = Observer<Iterable<Smartphone>?> { smartphones ->
                val context = requireContext()
                // The conditions short-circuit in order: SDK level, then the permission check,
                // then the search for this phone. On older SDKs the selection list is never read.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED &&
                    smartphones!!.any { it.isThisPhone }
                ) {
                    // notification permission is missing and this phone is in the list
                    binding.waterTypeHint.run {
                        setVisible(true)
                        setOnClickListener {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                    }
                } else {
                    binding.waterTypeHint.setVisible(false)
                }
            }

        // Removing before observing keeps a single registration. A fresh registration receives the
        // current value again, so the permission check reruns each time the screen resumes, for
        // example after the user answers the permission prompt.
        repeatWhenAtLeast(Lifecycle.State.RESUMED) {
            viewModel.selectedSmartphones.removeObserver(smartphonesObserver)
            viewModel.selectedSmartphones.observe(viewLifecycleOwner, smartphonesObserver)

            // On each resume, the row for this phone is selected if the adapter's current list
            // contains one.
            smartphoneAdapter.currentList.indexOfFirst { (it.data as? Smartphone)?.isThisPhone == true }.takeIf { it >= 0 }?.let { index ->
                smartphoneAdapter.selectItem(index)
            }
        }

        repeatWhenStarted {
            // collectLatest cancels the handling of an earlier event that is still suspended when
            // a new one arrives. The keyboard is hidden before any event is handled.
            viewModel.events.collectLatest { event ->
                view.hideKeyboard()
                when (event) {
                    is SignoRuleWaterEditViewModel.UiEvent.RequestTimeInput -> {
                        // The clock format follows the device's 12 or 24 hour setting, and the
                        // picker opens at the time carried by the event.
                        val picker = MaterialTimePicker.Builder()
                            .setTimeFormat(
                                if (DateFormat.is24HourFormat(context)) {
                                    TimeFormat.CLOCK_24H
                                } else {
                                    TimeFormat.CLOCK_12H
                                }
                            )
                            .setHour(event.hourOfDay)
                            .setMinute(event.minutes)
                            .build()

                        // Only the positive button reports back. Dismissing or cancelling the
                        // picker leaves the rule unchanged.
                        picker.addOnPositiveButtonClickListener {
                            event.onSuccess(picker.hour, picker.minute)
                        }
                        picker.show(childFragmentManager, "MaterialTimePicker")
                    }
                    is SignoRuleWaterEditViewModel.UiEvent.ConfirmDeleteRule -> {
                        // Confirming calls the event's onConfirm. Cancelling only dismisses the
                        // dialog.
                        DialogHelper.showConfirmDialog(
                            activity,
                            getString(R.string.ihm_signo_suppression),
                            getString(R.string.ihm_signo_suppression_desc),
                            true,
                            getString(R.string.ihm_global_confirmer),
                            { _, _ -> event.onConfirm() },
                            getString(R.string.cancel),
                            { dialog, _ -> dialog.dismiss() }
                        )
                    }
                    is SignoRuleWaterEditViewModel.UiEvent.GoToSuccess -> {
                        (activity as? BaseActivity)?.dismissProgress()
                        // The progress shown for saving is dismissed first, then the success
                        // screen opens with the event's title and a null second argument.
                        val navigateTo = findNavController()
                        navigateTo.navigate(R.id.global_action_to_success, CommonSuccessFragmentArgs(
                            event.title, null).toBundle())
                    }
                }
            }
        }
    }
}
