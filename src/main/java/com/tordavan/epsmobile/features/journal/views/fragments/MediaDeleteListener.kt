/*
 * Deletes one Media after its confirm dialog is answered. It calls deleteMedia on the view model's
 * repository, turns the result into a UI-response LiveData that runs on Dispatchers.IO, and
 * observes it with a LoadingObserver that reports to DeleteMediaAction for the same fragment and
 * media.
 */
package com.tordavan.epsmobile.features.journal.views.fragments

import android.content.DialogInterface
import com.tordavan.epsmobile.core.data.repository.impl.JournalDetailRepositoryImpl as DaoBackedRepositoryImpl
import com.tordavan.epsmobile.core.model.journal.Media
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import kotlinx.coroutines.Dispatchers
import com.tordavan.epsmobile.features.journal.views.fragments.AlertsPhotosVideosFragment.DeleteMediaAction as DeleteDialogCallback

class MediaDeleteListener(private val fragment: AlertsPhotosVideosFragment, private val media: Media) : DialogInterface.OnClickListener {
    /**
     * The button index `which` is ignored, so any dialog button wired to this listener starts the
     * delete.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val model = fragment.viewModel
        val journalItem = model.journalItem
        // Without a loaded journal item, no request is made and nothing is observed.
        val liveData = if (journalItem != null) {
            val id = journalItem.id
            (model.repository as DaoBackedRepositoryImpl).deleteMedia(id, media, model.journalId).toUiResponse().toLiveData(Dispatchers.IO)
        } else {
            null
        }
        // Observing with viewLifecycleOwner ties the loading and the delete callback to the
        // fragment's current view.
        liveData?.observe(fragment.viewLifecycleOwner, LoadingObserver(fragment.activity, DeleteDialogCallback(fragment, media)))
    }
}
