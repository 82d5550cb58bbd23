/*
 * Edits a temperature rule by showing its notification emails and temperature devices as two
 * lists, both built from the view model's LiveData. One shared view-holder provider serves both
 * adapters and is keyed by view type. Results from the add-email and add-device screens come back
 * as back-stack data and are merged into those LiveData lists; the observers then rebuild each
 * list with a trailing "add" row. Events from the view model open a time picker or a delete
 * confirmation, or move to the success screen.
 */
package com.tordavan.epsmobile.features.signo.views.temperature

import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseActivity
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.core.model.Email
import app.databinding.SignoRuleTemperatureEditBinding as FragmentSignoRuleTemperatureEditBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.CommonSuccessFragmentArgs
import com.tordavan.epsmobile.features.common.views.DividerItemDecoration as ListDividerDecoration
import com.tordavan.epsmobile.features.common.views.getBackStackData
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import com.tordavan.epsmobile.features.signo.views.SignoCommunicationMeanViewHolder
import com.tordavan.epsmobile.features.signo.views.SignoEditAddItemViewHolder
import com.tordavan.epsmobile.features.signo.views.TemperatureDeviceViewHolder
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ItemListAdapter
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.extensions.hideKeyboard
import com.tordavan.tools.extensions.viewBinding
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import app.ui.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest

class SignoRuleTemperatureEditFragment : TemperatureBaseFragment(R.layout.fragment_signo_rule_temperature_edit) {

    private val binding by viewBinding(FragmentSignoRuleTemperatureEditBinding::bind)
    private val viewModel: SignoRuleTemperatureEditViewModel by viewModels()

    // View types: 0 = email, 1 = add email, 2 = device, 3 = add device
    private val viewHolderProvider = object : ItemListAdapter.SelectionListener {
        override fun createViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder {
            return when (viewType) {
                0 -> {
                    // The remove callback reassigns the list, so the observer rebuilds the rows;
                    // filter drops every entry equal to the tapped email.
                    SignoCommunicationMeanViewHolder(parent) {
                        (it as? Email)?.run {
                            viewModel.notificationEmails.apply {
                                value = value?.filter { email -> email != it }
                            }
                        }
                    }
                }

                2 -> {
                    TemperatureDeviceViewHolder(parent) {
                        viewModel.devices.apply {
                            // Copying into a new mutable list before removing gives the LiveData a
                            // new value to publish. Only the first equal device is removed.
                            value = value?.toMutableList()?.apply { remove(it) }
                        }
                    }
                }

                3 -> {
                    SignoEditAddItemViewHolder(
                        parent,
                        getString(R.string.ihm_signo_temp_detecteur_ajouter_action)
                    )
                }

                else -> {
                    // View type 1 (the add-email row) lands here, as does any other unlisted type.
                    SignoEditAddItemViewHolder(parent, getString(R.string.ihm_signo_ajout_mail))
                }
            }
        }

        // Tapping an email opens the add-email screen with that email to edit; the add row passes
        // null to start a new one. Device rows and the add-device row both open the device picker
        // with the current devices.
        override fun onItemClick(type: Int, position: Int, data: Any?) {
            when (type) {
                0 -> {
                    (data as? Email)?.let {
                        findNavController().navigate(
                            R.id.action_to_add_email,
                            bundleOf("email" to it)
                        )
                    }
                }

                1 -> {
                    findNavController().navigate(
                        R.id.action_to_add_email,
                        bundleOf("email" to null)
                    )
                }

                2, 3 -> {
                    findNavController().navigate(
                        R.id.action_to_add_devices,
                        bundleOf("devices" to viewModel.devices.value?.toTypedArray())
                    )
                }
            }
        }
    }

    private val emailAdapter = ItemListAdapter(viewHolderProvider)
    private val deviceAdapter = ItemListAdapter(viewHolderProvider)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delete menu is shown only when an existing rule is being edited.
        setHasOptionsMenu(!viewModel.isNewRule)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.generic_delete_option_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_delete) {
            viewModel.onDeleteRuleClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        trackScreen(viewModel.screenName)

        // The device fetch runs on the IO dispatcher, and LoadingObserver shows its progress for
        // the activity.
        viewModel.fetchDevicesIfEmpty()
            .toUiResponse()
            .toLiveData(Dispatchers.IO)
            .observe(viewLifecycleOwner, LoadingObserver(requireActivity()))

        getBackStackData<List<TemperatureDevice>>("RESULT_FROM_ADD_DEVICES_BOTTOM_SHEET") { newDevices ->
            viewModel.devices.apply {
                // This keeps only devices not already in the list. For example, current [A, B] and
                // returned [B, C] append just C. If nothing new comes back, ifEmpty gives null and
                // the value is left alone, so observers don't fire.
                val response = newDevices.filterNot { value?.contains(it) == true }.ifEmpty { null }
                response?.let { value = value?.toMutableList()?.apply { addAll(it) } }
            }
        }

        getBackStackData<Pair<Email, Email>>("RESULT_FROM_ADD_EMAIL_BOTTOM_SHEET") { (newEmail, oldEmail) ->
            viewModel.notificationEmails.apply {
                // If the returned email is already in the list, nothing changes. Otherwise it
                // replaces the old email in place, or is appended when the old one is absent. For
                // example, [a, b] with new c and old b gives [a, c]; with an old email not in the
                // list it gives [a, b, c].
                value?.takeIf { !it.contains(newEmail) }?.toMutableList()
                    ?.apply {
                        indexOf(oldEmail).takeIf { it >= 0 }?.let { set(it, newEmail) } ?: add(newEmail)
                    }?.let {
                    value = it
                }
            }
        }

        viewModel.deletingRule.observe(viewLifecycleOwner, LoadingObserver(requireActivity()))
        viewModel.savingRule.observe(viewLifecycleOwner, LoadingObserver(requireActivity()))

        // Layout managers and dividers are set only while a context is attached.
        context?.let {
            binding.temperatureRangeList.run {
                layoutManager = LinearLayoutManager(it)
                addItemDecoration(ListDividerDecoration(it))
            }

            binding.temperatureUnitList.run {
                layoutManager = LinearLayoutManager(it)
                addItemDecoration(ListDividerDecoration(it))
            }
        }

        // Emails are shown in temperatureRangeList and devices in temperatureUnitList.
        binding.temperatureRangeList.adapter = emailAdapter
        binding.temperatureUnitList.adapter = deviceAdapter

        // This assumes the devices value is non-null. Each device becomes a type 2 row, and the
        // add-device row (type 3) is always appended last.
        viewModel.devices.observe(viewLifecycleOwner) {
            val list =
                it!!.mapTo(mutableListOf()) { ListItem(2, it, true) }
                    .apply {
                        add(
                            ListItem(
                                3, null, true
                            )
                        )
                    }

            deviceAdapter.submitList(list)
        }

        viewModel.notificationEmails.observe(viewLifecycleOwner) { emails ->
            val list = emails!!.mapTo(mutableListOf()) { ListItem(0, it, true) }
                .run {
                    // The add-email row appears only while there are fewer than two emails. Zero
                    // emails show just the add row; two emails show no add row, so this screen
                    // can't add a third.
                    if (size < 2) {
                        plus(
                            ListItem(
                                1,
                                null,
                                true
                            )
                        )
                    } else this
                }

            emailAdapter.submitList(list)
        }

        // Events are collected only while the view is started. collectLatest cancels the handling
        // of an earlier event when a newer one arrives, and the keyboard is hidden before each
        // event is handled.
        repeatWhenStarted {
            viewModel.events.collectLatest {
                view.hideKeyboard()
                when (it) {
                    is SignoRuleTemperatureEditViewModel.UiEvent.RequestTimeInput -> {
                        // The picker follows the device's 12- or 24-hour setting.
                        val timeFormat =
                            if (DateFormat.is24HourFormat(context)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H

                        val timePicker = MaterialTimePicker.Builder()
                            .setTimeFormat(timeFormat)
                            .setHour(it.hourOfDay)
                            .setMinute(it.minutes).build()

                        // The listener gets both the event and the picker, so it can read the
                        // chosen time back for that request.
                        timePicker.addOnPositiveButtonClickListener(
                            TemperatureTimePickerListener(
                                it,
                                timePicker
                            )
                        )
                        timePicker.show(childFragmentManager, "MaterialTimePicker")
                    }

                    is SignoRuleTemperatureEditViewModel.UiEvent.ConfirmDeleteRule -> {
                        // The confirm listener gets the event, so confirming can act on that
                        // delete request; cancel goes to the dismiss listener.
                        DialogHelper.showConfirmDialog(
                            activity,
                            getString(R.string.ihm_signo_suppression),
                            getString(R.string.ihm_signo_suppression_desc),
                            true,
                            getString(R.string.ihm_global_confirmer),
                            TemperatureConfirmListener(it),
                            getString(R.string.cancel),
                            TemperatureDismissListener()
                        )
                    }

                    is SignoRuleTemperatureEditViewModel.UiEvent.GoToSuccess -> {
                        (activity as? BaseActivity)?.dismissProgress()

                        // The progress dialog is dismissed before leaving, and the success screen
                        // gets only the event's title.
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
