/*
 * List row for one communication means held in the item's data: a phone number, an email or a
 * smartphone. bind writes the label, passes that same object to the click callback from the first
 * icon, and dims the current device's row when notification permission is missing.
 */
package com.tordavan.epsmobile.features.signo.views

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.extensions.setVisible
import app.databinding.TwoIconsTextBinding

class SignoCommunicationMeanViewHolder(parent: RecyclerView, val onItemClick: (Any) -> Unit)
    : RecyclerViewHolder(parent, R.layout.signo_view_item_communication_mean) {

    private val binding by lazy { TwoIconsTextBinding.bind(itemView) }

    override fun bind(item: ListItem?, position: Int, greyMode: Boolean) {
        super.bind(item, position, greyMode)
        // Nothing is rebound when the item or its data is null, so a recycled row keeps its
        // previous contents.
        item?.data?.let { any ->
            binding.labelText.text = when {
                any is PhoneNumber -> any.fullNumber
                any is Email -> any.value
                // The current device is labeled through a formatted string with its name; other
                // smartphones show the name alone.
                any is Smartphone -> if (any.isThisPhone) {
                    itemView.context.getString(R.string.signo_my_smartphone, any.name)
                } else {
                    any.name
                }
                else -> null
            }

            binding.firstIconView.setOnClickListener { onItemClick(any) }

            // This phone is shown dimmed while notifications are not allowed (Android 13+)
            val isEnabled = if (any is Smartphone && any.isThisPhone) {
                // Before API 33 notifications need no runtime permission, so the row stays enabled
                // there.
                !(Build.VERSION.SDK_INT >= 33 &&
                        ContextCompat.checkSelfPermission(itemView.context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED)
            } else true
            binding.labelText.alpha = if (isEnabled) 1f else 0.493f

            // Only smartphones show the second icon; its alpha follows the same enabled state as
            // the label.
            val isProfileSetVisible = any is Smartphone
            binding.secondIconView.setVisible(isProfileSetVisible)
            binding.secondIconView.alpha = if (isEnabled) 1f else 0.493f
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
