/*
 * Lets the user edit which smartphones a security alert rule targets, and warns about the
 * notification permission when this phone is selected. The list rows are rebuilt from the view
 * model's smartphoneInfo. The fragment changes selectedSmartphones directly: a row callback
 * removes a phone, and the add-smartphones screen's back-stack result adds phones. Events from the
 * view model either launch the POST_NOTIFICATIONS request or navigate to the success screen. While
 * the view is resumed, an observer on selectedSmartphones shows or hides the permission hint, and
 * the row for this phone is selected.
 */
package com.tordavan.epsmobile.features.signo.views.securityalert

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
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
import com.tordavan.epsmobile.core.model.Smartphone
import app.databinding.SignoRuleSecurityAlertEditBinding as FragmentSignoSecurityAlertEditBinding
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
import com.tordavan.tools.extensions.setVisible
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collectLatest

class SignoRuleSecurityAlertEditFragment :
    SecurityAlertBaseFragment(R.layout.fragment_signo_security_alert_edit) {

    private val binding by viewBinding(FragmentSignoSecurityAlertEditBinding::bind)
    private val viewModel by viewModels<SignoRuleSecurityAlertEditViewModel>()
    /**
     * Clicks only act on view type 1; a click on a smartphone row matches no branch and does
     * nothing.
     */
    private val adapter = ItemListAdapter(object : ItemListAdapter.SelectionListener {
        override fun onItemClick(viewType: Int, position: Int, item: Any?) {
            when (viewType) {
                1 -> {
                    val controller = findNavController()
                    // The ids of the current selection go to the add screen under
                    // alreadyAddedSmartphoneIds; if selectedSmartphones is null, the array put in
                    // the bundle is null too.
                    val smartphoneIds =
                        viewModel.selectedSmartphones.value?.map { it.id }?.toTypedArray()
                    val bundle = Bundle()
                    bundle.putStringArray("alreadyAddedSmartphoneIds", smartphoneIds)
                    controller.navigate(R.id.action_to_add_smartphones, bundle)
                }
            }
        }

        // View type 0 is a smartphone row, 1 the "add smartphone" row
        override fun createViewHolder(
            parent: RecyclerView, viewType: Int
        ): RecyclerViewHolder {
            return when (viewType) {
                // Removes the tapped smartphone from the selected set; removing a phone that is
                // not in the set leaves it unchanged, and a null set stays null.
                0 -> SignoCommunicationMeanViewHolder(parent, { data ->
                    (data as? Smartphone)?.let {
                        viewModel.selectedSmartphones.value =
                            viewModel.selectedSmartphones.value?.minus(it)
                    }
                })

                1 -> SignoEditAddItemViewHolder(
                    parent,
                    getString(R.string.signo_edit_rule_add_smartphone)
                )

                else -> SignoEditAddItemViewHolder(
                    parent, getString(R.string.signo_edit_rule_add_smartphone)
                )
            }
        }
    })
    /**
     * The result callback is empty; the hint observer re-reads the permission each time the view
     * resumes. The launcher is created while the fragment is constructed, before it is started, as
     * the Activity Result API requires.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.security_alert_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the info icon is handled here; other items go to the default handling.
        return if (item.itemId == R.id.icon_info) {
            findNavController().navigate(R.id.pushNotificationBottomSheet, null)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen("EditSignoRuleSecurityAlertLink")

        // Data-binding expressions that read LiveData need a lifecycle owner before they update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        binding.optionsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext()))
            adapter = this@SignoRuleSecurityAlertEditFragment.adapter
        }

        viewModel.savingRule.observe(viewLifecycleOwner, LoadingObserver(requireActivity()))

        // Each emission rebuilds the whole list, with type-0 rows in the order of info.smartphones
        // and the type-1 add row last. For example, two phones with canAddSmartphone true give
        // three rows.
        viewModel.smartphoneInfo.observe(viewLifecycleOwner) { info ->
            val list = mutableListOf<ListItem>()
            info.smartphones.forEach {
                list.add(ListItem(0, it, true))
            }
            if (info.canAddSmartphone) list.add(ListItem(1, null, true))
            adapter.submitList(list)
        }
        // Phones returned by the add sheet are merged with set plus, so a phone equal to one
        // already selected is not duplicated; a null selection stays null.
        getBackStackData<List<Smartphone>>("RESULT_FROM_ADD_SMARTPHONES_BOTTOM_SHEET") {
            viewModel.selectedSmartphones.value = viewModel.selectedSmartphones.value?.plus(it)
        }
        repeatWhenStarted {
            // collectLatest cancels handling of an earlier event if a newer one arrives first.
            viewModel.events.collectLatest { event ->
                when (event) {
                    SignoRuleSecurityAlertEditViewModel.UiEvent.PermissionCheckRequested -> {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }

                    is SignoRuleSecurityAlertEditViewModel.UiEvent.GoToSuccess -> {
                        findNavController().navigate(
                            R.id.global_action_to_success,
                            CommonSuccessFragmentArgs(
                                event.title, null
                            ).toBundle()
                        )
                    }
                }
            }
        }
        repeatWhenAtLeast(Lifecycle.State.RESUMED) {
            // The hint shows only when all three hold: API 33 or higher, POST_NOTIFICATIONS not
            // granted, and at least one selected phone with isThisPhone. Below API 33 it is always
            // hidden.
            val observer = Observer<Set<Smartphone>?> { smartphones ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED &&
                    smartphones?.any { smartphone -> smartphone.isThisPhone } == true
                ) {
                    binding.descriptionText.setVisible(true)
                    binding.descriptionText.setOnClickListener(
                        SecurityAlertPermissionClickListener(this@SignoRuleSecurityAlertEditFragment)
                    )
                } else {
                    binding.descriptionText.setVisible(false)
                }
            }
            // A fresh observer is added on each resume; the finally block removes it when this
            // block is cancelled, so repeated resumes do not stack observers.
            viewModel.selectedSmartphones.observe(viewLifecycleOwner, observer)
            // Selects the first row holding this phone in the list as it stands at resume time; an
            // index of -1 means there is no such row, and nothing is selected.
            adapter.currentList.indexOfFirst { item ->
                (item.data as? Smartphone)?.isThisPhone == true
            }.takeIf { index -> index >= 0 }?.let {
                adapter.selectItem(it)
            }
            try {
                awaitCancellation()
            } finally {
                viewModel.selectedSmartphones.removeObserver(observer)
            }
        }
    }

}
