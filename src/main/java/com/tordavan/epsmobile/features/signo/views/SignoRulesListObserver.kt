/*
 * Reloads the given fragment's rules list as a non-manual refresh whenever an update reports
 * changes; other updates are ignored.
 */
package com.tordavan.epsmobile.features.signo.views

import androidx.lifecycle.Observer
import com.tordavan.epsmobile.features.signo.data.SignoRulesUpdate

class SignoRulesListObserver(private val fragment: SignoRulesListFragment) : Observer<SignoRulesUpdate> {
    override fun onChanged(value: SignoRulesUpdate) {
        with(fragment) {
            if (value.hasChanges()) {
                refreshRules(manual = false)
            }
        }
    }
}
