/*
 * Button handler that starts the notification permission request for the frost rule screen.
 */
package com.tordavan.epsmobile.features.signo.views.water.frost

import android.view.View

class SignoRuleWaterFrostPermissionClickListener(val fragment: SignoRuleWaterFrostEditFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
    }
}
