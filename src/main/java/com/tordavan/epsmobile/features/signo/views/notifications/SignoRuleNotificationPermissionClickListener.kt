/*
 * On tap, requests the notification permission through the fragment's resultLauncher, with no
 * launch options.
 */
package com.tordavan.epsmobile.features.signo.views.notifications

import android.view.View

class SignoRuleNotificationPermissionClickListener(val fragment: SignoRuleNotificationEditFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.resultLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
    }
}
