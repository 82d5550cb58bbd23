/*
 * For each emitted remote list, calls the fragment's observeRemotes when the list is empty;
 * non-empty lists are ignored.
 */
package com.tordavan.epsmobile.features.remotecontrols.views

import androidx.lifecycle.Observer
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl

class RemoteListEmptyObserver(private val fragment: RemoteControlListFragment): Observer<List<RemoteControl>> {
    override fun onChanged(value: List<RemoteControl>) {
        if(value.isEmpty()) {
            fragment.observeRemotes()
        }
    }
}
