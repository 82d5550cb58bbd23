/*
 * Shows a bottom sheet that lists temperature devices as checkable rows and turns view-model
 * actions into navigation or a result for another screen. The view model's selectableDevices
 * LiveData feeds the adapter, and each device is wrapped as an unselected item. Its actions flow
 * is collected and handled as Close, EnableSensors or Save. Taps on a row go to
 * DeviceToggleClickListener, which receives the item, the holder and this fragment.
 */
package com.tordavan.epsmobile.features.signo.views.bottomsheets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.setBackStackData
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddDevicesBottomSheetViewModel.ViewAction
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ItemListAdapter
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.controls.SelectableItem
import com.tordavan.tools.extensions.viewBinding
import app.databinding.CheckableImageBinding
import app.databinding.AddDevicesBottomSheetBindingBase as FragmentBottomSheetAddDevicesBinding
import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController

class AddDevicesBottomSheetFragment :
    InjectableAddDevicesBottomSheet(R.layout.fragment_bottom_sheet_add_devices) {

    private val binding by viewBinding(FragmentBottomSheetAddDevicesBinding::bind)
    val viewModel: AddDevicesBottomSheetViewModel by viewModels()

    /**
     * Every row is a CheckableTemperatureDeviceViewHolder, whatever the view type. The adapter's
     * own onItemClick does nothing, because taps are handled by the listener each row sets in
     * bind.
     */
    val adapter: ItemListAdapter =
        ItemListAdapter(object : ItemListAdapter.SelectionListener {
            override fun createViewHolder(
                parent: RecyclerView,
                viewType: Int
            ): RecyclerViewHolder {
                return CheckableTemperatureDeviceViewHolder(parent)
            }

            override fun onItemClick(position: Int, count: Int, payload: Any?) {}
        })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Setting the lifecycle owner lets layout expressions bound to the view model observe
            // its LiveData and stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@AddDevicesBottomSheetFragment.viewModel)

            // The layout manager is set only when a context is present, since requireContext
            // throws without one.
            if (context != null) {
                devicesRecycler.layoutManager = LinearLayoutManager(requireContext())
            }
            devicesRecycler.adapter = adapter
        }

        // Each emission replaces the whole list with new SelectableItems marked unselected, so any
        // selection shown in the rows is reset whenever the device list changes.
        viewModel.selectableDevices.observe(viewLifecycleOwner) { devices ->
            adapter.submitList(devices.map { SelectableItem(it, false) })
        }

        repeatWhenStarted {
            // collectLatest cancels the handling of an action that is still running when a newer
            // one arrives.
            viewModel.actions.collectLatest { action ->
                when (action) {
                    ViewAction.Close -> findNavController(this@AddDevicesBottomSheetFragment).navigateUp()

                    ViewAction.EnableSensors -> {
                        findNavController(this@AddDevicesBottomSheetFragment).navigate(
                            R.id.action_to_enable_devices,
                            Bundle()
                        )
                    }

                    is ViewAction.Save -> {
                        // The key string must match exactly what the receiving screen reads. This
                        // branch does not navigate, so the sheet stays open.
                        setBackStackData(
                            "RESULT_FROM_ADD_DEVICES_BOTTOM_SHEET",
                            action.devices
                        )
                    }
                }
            }
        }
    }

    /**
     * It is declared inner so that bind can pass the enclosing fragment to
     * DeviceToggleClickListener.
     */
    inner class CheckableTemperatureDeviceViewHolder(parent: RecyclerView) :
        RecyclerViewHolder(parent, R.layout.signo_view_item_checkable) {

        val binding: CheckableImageBinding by lazy { CheckableImageBinding.bind(itemView) }

        override fun bind(item: ListItem?, position: Int, selected: Boolean) {
            super.bind(item, position, selected)

            val device = item?.data as? TemperatureDevice
            device?.let {
                binding.titleView.text = it.label
                binding.subtitleView.text = it.type.toLabel()
                // The check mark and the row's selected state both come from isSelected. An item
                // that is not a SelectableItem shows as unchecked.
                binding.checkIcon.isChecked = (item as? SelectableItem)?.isSelected ?: false
                binding.root.isSelected = (item as? SelectableItem)?.isSelected ?: false
                // A new listener is set on every bind and replaces the one from the row's previous
                // item, so a tap always acts on the item currently shown.
                binding.root.setOnClickListener(DeviceToggleClickListener(item, this, this@AddDevicesBottomSheetFragment))
            }
        }
    }
}
