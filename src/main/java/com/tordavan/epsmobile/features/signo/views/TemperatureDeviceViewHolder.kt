/*
 * Renders one TemperatureDevice as a list row: bind reads the device from the item's data, puts
 * its label in the subtitle and its type label in the title, and sends taps on the icon to the
 * callback given at construction.
 */
package com.tordavan.epsmobile.features.signo.views

import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import app.databinding.IconTwoTextBinding

class TemperatureDeviceViewHolder(
    parent: RecyclerView,
    private val onDeviceClick: (TemperatureDevice) -> Unit
) : RecyclerViewHolder(parent, R.layout.signo_view_item_room) {
    private val binding by lazy { IconTwoTextBinding.bind(itemView) }

    override fun bind(item: ListItem?, position: Int, selected: Boolean) {
        super.bind(item, position, selected)

        // A null item, or data that is not a TemperatureDevice, leaves the views untouched, so a
        // recycled row keeps its earlier texts and icon listener.
        val device = item?.data as? TemperatureDevice
        device?.let { temperatureDevice ->
            binding.subtitleText.text = temperatureDevice.label
            binding.titleText.text = temperatureDevice.type.toLabel()
            binding.iconView.setOnClickListener { onDeviceClick(temperatureDevice) }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
