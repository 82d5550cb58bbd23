/*
 * A bottom sheet that lists smartphones from the view model as checkable rows and sends the
 * selected ones back to the previous screen. Each list emission from the view model is wrapped as
 * unselected items and submitted to the adapter. Row clicks and the this-phone shortcut change
 * selection on the adapter's items, and publishSelectedPhones copies the selected phones into the
 * view model. View-model events either store the chosen phones as back-stack data under a fixed
 * key or navigate up, and these are collected only while the view is started.
 */
package com.tordavan.epsmobile.features.signo.views.bottomsheets

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tordavan.epsmobile.core.model.Smartphone
import app.databinding.CheckableImageRowBinding
import app.databinding.AddSmartphoneBottomSheetBinding as FragmentBottomSheetAddSmartphoneBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.setBackStackData
import com.tordavan.epsmobile.features.login.view.CheckableImageView
import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddSmartphoneBottomSheetViewModel.UiEvent
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ItemListAdapter
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.controls.SelectableItem
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collectLatest

class AddSmartphoneBottomSheetFragment :
    InjectableAddSmartphoneBottomSheet(R.layout.fragment_bottom_sheet_add_smartphone) {

    private val binding: FragmentBottomSheetAddSmartphoneBinding by viewBinding(FragmentBottomSheetAddSmartphoneBinding::bind)
    val viewModel: AddSmartphoneBottomSheetViewModel by viewModels()

    /**
     * Both launchers are registered as property initializers, so registration happens during
     * construction, before the fragment starts, which is when the Activity Result API requires it.
     */
    val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * The listener only supplies the row view holder, and onItemClick does nothing, so selection
     * changes come from the click listener that each row sets on itself.
     */
    private val adapter = ItemListAdapter(object : ItemListAdapter.SelectionListener {
        override fun createViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder {
            return CheckableSmartphoneViewHolder(parent)
        }

        override fun onItemClick(viewType: Int, position: Int, item: Any?) {}
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@AddSmartphoneBottomSheetFragment.viewModel)
            // The layout manager is set only while the fragment has a context, but the adapter is
            // attached either way.
            context?.let {
                devicesList.layoutManager = LinearLayoutManager(requireContext())
            }
            devicesList.adapter = this@AddSmartphoneBottomSheetFragment.adapter
        }

        // Each emission rebuilds every item with isSelected false, so any selection made earlier
        // is cleared whenever the smartphone list changes.
        viewModel.selectableSmartphones.observe(viewLifecycleOwner) { smartphones ->
            adapter.submitList(smartphones.map { SelectableItem(it, false) })
        }

        repeatWhenStarted {
            viewModel.events.collectLatest { event ->
                when (event) {
                    is UiEvent.Save ->
                        setBackStackData(
                            "RESULT_FROM_ADD_SMARTPHONES_BOTTOM_SHEET",
                            event.smartphones
                        )
                    // Close navigates up, while Save only stores the result, so leaving the sheet
                    // after a save relies on a later Close event.
                    UiEvent.Close -> findNavController().navigateUp()
                }
            }
        }
    }

    inner class CheckableSmartphoneViewHolder(parent: RecyclerView) :
        RecyclerViewHolder(parent, R.layout.signo_view_item_smartphone_checkable) {

        // Binds the item layout's views, failing with the id of the first missing one
        val binding: CheckableImageRowBinding by lazy {
            val root = itemView
            val rootLayout = root as RelativeLayout
            var missingId = R.id.icon_check
            val checkIcon = ViewBindings.findChildViewById<CheckableImageView>(root, R.id.icon_check)
            if (checkIcon != null) {
                missingId = R.id.title
                val labelText = ViewBindings.findChildViewById<TextView>(root, R.id.title)
                if (labelText != null) {
                    return@lazy CheckableImageRowBinding(rootLayout, checkIcon, labelText)
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }

        override fun bind(item: ListItem?, itemPosition: Int, payLoadSize: Boolean) {
            super.bind(item, itemPosition, payLoadSize)

            (item?.data as? Smartphone)?.let { smartphone ->
                binding.labelText.text = if (smartphone.isThisPhone)
                    getString(R.string.signo_my_smartphone, smartphone.name) else smartphone.name

                // A non-SelectableItem item shows as unchecked and unselected, and check state and
                // background selection always match.
                binding.checkIcon.isChecked = (item as? SelectableItem)?.isSelected ?: false
                binding.rootLayout.isSelected = (item as? SelectableItem)?.isSelected ?: false

                // A new listener is created on each bind, holding the current item, phone,
                // fragment and holder, so a recycled row never acts on its earlier item.
                binding.rootLayout.setOnClickListener(
                    SmartphoneToggleClickListener(
                        item,
                        smartphone,
                        this@AddSmartphoneBottomSheetFragment,
                        this
                    )
                )
            }
        }
    }

    /**
     * The same items are changed in place and then submitted in a new list. With several
     * this-phone entries the last index wins, and with none the position stays 0, so
     * adapter.selectItem(0) still runs.
     */
    fun markThisPhoneSelected() {
        val thisPhone = ArrayList<ListItem>(adapter.currentList)
        var position = 0;
        adapter.currentList.forEachIndexed { index, item ->
            val smartphone = item.data as? Smartphone
            if (smartphone?.isThisPhone == true) {
                (item as? SelectableItem)?.isSelected = true
                position = index
            }
        }
        adapter.submitList(thisPhone)
        adapter.selectItem(position)
        publishSelectedPhones()
    }

    fun publishSelectedPhones() {
        // Only SelectableItem items with isSelected true whose data is a Smartphone are kept. For
        // example, if three items are selected and one holds other data, two phones are published.
        viewModel.smartphones.value =
            adapter.currentList.filter { (it as? SelectableItem)?.isSelected == true }
                .mapNotNull { it.data as? Smartphone }
    }
}
