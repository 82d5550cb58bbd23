/*
 * Button handler that starts the notification permission request for the water rule screen.
 */
package com.tordavan.epsmobile.features.signo.views.water

import android.view.View

class SignoRuleWaterPermissionClickListener(val fragment: SignoRuleWaterEditFragment) : View.OnClickListener {
    override fun onClick(it: View) {
        fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
    }
}
