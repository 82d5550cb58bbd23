/*
 * Handles a tap on a smartphone row in the add-smartphone bottom sheet by flipping the row's
 * SelectableItem state, mirroring it on the row's check icon and root layout, then having the
 * fragment publish the selected phones. Selecting the device's own phone is gated: a pending SMS
 * migration opens SignoPushMigrationActivity instead, and on API 33+ a missing notification
 * permission starts a permission request; both return without toggling, so the user must tap again
 * afterwards.
 */
package com.tordavan.epsmobile.features.signo.views.bottomsheets

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.epsmobile.features.signo.views.SignoPushMigrationActivity
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.SelectableItem

class SmartphoneToggleClickListener(
    val selectionState: ListItem,
    val smartphone: Smartphone,
    val fragment: AddSmartphoneBottomSheetFragment,
    val itemHolder: AddSmartphoneBottomSheetFragment.CheckableSmartphoneViewHolder
): View.OnClickListener {

    override fun onClick(v: View?) {
        // Rows whose state is not a SelectableItem ignore the tap entirely.
        val isSelectable = selectionState as? SelectableItem ?: return

        // Selecting this phone first needs the push migration or the notification permission
        if (smartphone.isThisPhone && !isSelectable.isSelected) {
            // The migration check runs before the permission check, so a pending migration wins
            // even when the permission is also missing.
            if (fragment.viewModel.smsMigrationPending) {
                val intent = Intent(fragment.context, SignoPushMigrationActivity::class.java)
                fragment.intentLauncher.launch(intent, null)
                return
            }

            val context = fragment.requireContext()

            // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu); older
            // devices skip straight to the toggle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null)

                    // Ask for the permission and return without selecting the item.
                    return
                }
            }
        }

        // Deselecting this phone never hits the gates above, because they only apply when the item
        // is currently unselected.
        isSelectable.isSelected = !isSelectable.isSelected

        itemHolder.binding.checkIcon.isChecked = isSelectable.isSelected
        itemHolder.binding.rootLayout.isSelected = isSelectable.isSelected

        // Published after the state and views are updated, so the fragment sees the new selection.
        fragment.publishSelectedPhones()
    }
}
