/*
 * Forwards a stored ActivityResult to the receiver fragment's view model through
 * onActivityResultDeviceSecurity when invoked.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.activity.result.ActivityResult

internal class KeyboardCodeListFragmentDeliverResult(
    val `$receiver`: KeyboardCodeListFragment,
    val `$result`: ActivityResult
) : () -> Unit {
    override fun invoke() {
        `$receiver`.viewModel.onActivityResultDeviceSecurity(`$result`)
    }
}
