/*
 * Click handler for one row of the add-devices list. It flips the row's SelectableItem selection
 * and mirrors it on the row's check icon and root view. It then rebuilds the fragment view model's
 * selectedDevices from the adapter's current list.
 */
package com.tordavan.epsmobile.features.signo.views.bottomsheets

import android.view.View
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.SelectableItem

class DeviceToggleClickListener(
    private val  control: ListItem,
    private val  fragmentListener : AddDevicesBottomSheetFragment.CheckableTemperatureDeviceViewHolder,
    private val  fragment :AddDevicesBottomSheetFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks on rows whose control is not a SelectableItem do nothing.
        val item = control as? SelectableItem
        if (item != null) {
            item.let {
                it.isSelected = !it.isSelected // Toggle the selection
                fragmentListener.binding.checkIcon.isChecked = it.isSelected
                fragmentListener.binding.root.isSelected = it.isSelected
                // The whole list is rescanned on every click, so selectedDevices follows list
                // order, and selected items whose data is not a TemperatureDevice are left out.
                val selectedDevices = (fragment.adapter.currentList.filter {
                    it is SelectableItem && it.isSelected
                }.mapNotNull { it.data as? TemperatureDevice })
                fragment.viewModel.selectedDevices.value = selectedDevices
            }
        }
    }
}
