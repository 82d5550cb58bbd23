/*
 * Button handler that requests the notification permission through the fragment's permission
 * launcher, with no launch options.
 */
package com.tordavan.epsmobile.features.signo.views.securityalert

import android.view.View

class SecurityAlertPermissionClickListener(val fragment: SignoRuleSecurityAlertEditFragment) :
    View.OnClickListener {

    override fun onClick(it: View) {
        fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
    }
}
