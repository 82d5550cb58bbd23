package app.ui2

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.tordavan.epsmobile.core.model.journal.Media
import com.tordavan.epsmobile.features.journal.views.fragments.AlertsPhotosVideosFragment
import com.tordavan.epsmobile.features.journal.views.fragments.DismissDialogListener
import com.tordavan.epsmobile.features.journal.views.fragments.MediaDeleteListener
import com.tordavan.protection24.R

/**
 * The delete button of a journal media: asks for confirmation; the confirm button deletes the media
 * (MediaDeleteListener), the other one closes the dialog. kind is handed to the dismiss listener.
 */
class DeleteMediaClickListener(
    private val fragment: AlertsPhotosVideosFragment,
    private val kind: Int,
    private val media: Media,
) : View.OnClickListener {
    override fun onClick(v: View) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.journal_media_delete_title)
            .setMessage(R.string.journal_media_delete_desc)
            .setPositiveButton(R.string.ihm_global_supprimer, MediaDeleteListener(fragment, media))
            .setNegativeButton(R.string.cancel, DismissDialogListener(kind))
            .show()
    }
}
