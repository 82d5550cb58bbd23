/*
 * Watches the keyboard code list and asks the fragment to refresh it: normally when the list is
 * empty, and forced when no code has a value and the peering status is AUTH.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.lifecycle.Observer
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import kotlinx.coroutines.runBlocking

class KeyboardCodeListObserver(private val fragment: KeyboardCodeListFragment) :
    Observer<List<KeyboardCode>> {
    override fun onChanged(codes: List<KeyboardCode>) {
        with(fragment) {
            when {
                codes.isEmpty() -> refreshList(forced = false)
                // The empty case is checked first because all() is true for an empty list. With
                // &&, the peering status is fetched only when every code is null, and runBlocking
                // blocks this thread while it is fetched.
                codes.all { it.code == null } && runBlocking { fragment.peeringStatus() } == PeeringStatus.AUTH ->
                    refreshList(forced = true)
            }
        }
    }
}
