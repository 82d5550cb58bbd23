/*
 * When the bound view is tapped, starts the notification permission request for the in/out rule
 * screen through the fragment's launcher.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import android.view.View

class SignoRuleInOutPermissionClickListener(val fragment: SignoRuleInOutEditFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
    }
}
