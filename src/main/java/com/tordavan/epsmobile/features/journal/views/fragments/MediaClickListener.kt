/*
 * Handles two kinds of click, selected by `which`. With 0 the payload is a Media tapped in
 * AlertsPhotosVideosFragment: a photo opens ImageViewActivity, and a video plays only when the
 * peering status is AUTH. With no status the peering screen opens, and any other status shows a
 * confirm dialog offering to activate peering. Any other `which` copies a MaterialTimePicker's
 * hour and minute into a ScheduleDayView. Media with an empty url, or of a type other than photo
 * or video, is ignored.
 */
package com.tordavan.epsmobile.features.journal.views.fragments

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import activitybase.ConfirmClickListener
import androidx.core.app.ActivityCompat
import app.ui.DialogHelper
import app.ui.PeeringHelper
import app.views.ScheduleDayView
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.core.model.journal.Media
import com.tordavan.epsmobile.core.model.journal.Media.Type as MediaType
import com.tordavan.epsmobile.feature.camera.recording.RecordingVideoPlayerViewModel
import com.tordavan.epsmobile.features.imageViewer.views.ImageViewActivity
import com.tordavan.epsmobile.features.peering.PeeringActivity_
import com.tordavan.epsmobile.features.videoplayer.views.VideoPlayerActivity
import com.tordavan.epsmobile.models.signo.JournalItemType
import com.tordavan.protection24.R
import com.google.android.gms.internal.measurement.w0_2
import com.google.android.material.timepicker.MaterialTimePicker

class MediaClickListener(private val payload: Any, private val fragment: Fragment, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (which) {
            0 -> {
                val media = payload as Media
                val photosVideos = fragment as AlertsPhotosVideosFragment
                // An empty url blocks both branches, even though the photo branch sends only the
                // id.
                if (media.url.isNotEmpty()) {
                    when (media.type) {
                        MediaType.PHOTO -> {
                            val context = photosVideos.requireContext()
                            val intent = Intent(context, ImageViewActivity::class.java)
                            // Only the media id goes into the intent under EXTRA_MEDIA, not the
                            // url.
                            intent.putExtra("EXTRA_MEDIA", media.id)
                            photosVideos.startActivity(intent)
                        }
                        MediaType.VIDEO -> {
                            // The status is read at click time on every tap, so activating peering
                            // from the dialog takes effect on the next tap.
                            when (PeeringHelper.getPeeringStatus(photosVideos.eBeanHelper)) {
                                // No peering status: open the peering screen.
                                null -> {
                                    val activity = photosVideos.activity
                                    val intent = Intent(activity, PeeringActivity_::class.java)
                                    if (activity is Activity) {
                                        // With a negative request code, ActivityCompat starts the
                                        // activity without expecting a result back.
                                        ActivityCompat.startActivityForResult(activity, intent, -1, null)
                                    } else {
                                        activity!!.startActivity(intent)
                                    }
                                }
                                PeeringStatus.AUTH -> {
                                    // If no journal item or id is loaded, nothing happens, so
                                    // playback needs a loaded journal item.
                                    photosVideos.viewModel.journalItem?.id?.let { journalId ->
                                        val context = photosVideos.requireContext()
                                        val journalItem = photosVideos.viewModel.journalItem
                                        // The title comes from the item's type. Water alerts use
                                        // the label of alertCloseType, defects use the label of
                                        // deviceType, and every other type uses the label of its
                                        // own signoType.
                                        val journalName = if (journalItem != null) {
                                            when (journalItem.signoType) {
                                                JournalItemType.WATER_ALERT -> journalItem.alertCloseType.toLabel()
                                                JournalItemType.DEFECT -> journalItem.deviceType.toLabel()
                                                else -> journalItem.signoType.toLabel()
                                            }
                                        } else {
                                            null
                                        }
                                        // The detection carries the media id, the journal id taken
                                        // above, the media url and the computed title, in the
                                        // constructor's positional order.
                                        val detection = RecordingVideoPlayerViewModel.DetectionMedia(
                                            media.id,
                                            w0_2.q(null),
                                            w0_2.s(null),
                                            journalId,
                                            media.url,
                                            journalName
                                        )
                                        val intent = Intent(context, VideoPlayerActivity::class.java)
                                        // The whole DetectionMedia travels in a single extra, so
                                        // VideoPlayerActivity has to read it back under this exact
                                        // key.
                                        intent.putExtra("RECORDING_PLAYER_EXTRA_CAMERA_DETECTION", detection)
                                        photosVideos.startActivity(intent)
                                    }
                                }
                                else -> DialogHelper.showConfirmDialog(
                                    photosVideos.activity,
                                    null,
                                    photosVideos.getString(R.string.ihm_journal_peering),
                                    true,
                                    photosVideos.getString(R.string.ihm_activate),
                                    ConfirmClickListener(3, photosVideos),
                                    photosVideos.getString(R.string.ihm_later),
                                    null
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
            else -> (payload as ScheduleDayView).setTime((fragment as MaterialTimePicker).hour, fragment.minute)
        }
    }
}
