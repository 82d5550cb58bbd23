/*
 * Shows a journal entry's photos and videos as a list of cards, lets the user download photos, and
 * lowers the media counts kept in the cached homepage data when media is deleted. onViewCreated
 * observes the media list from the view model shared with the activity and hands each emission to
 * setItems. MediaViewHolder fills each card and attaches click listeners that receive this
 * fragment. downloadMedia queues a DownloadManager request, but below Android Q it may first ask
 * for storage permission, keeping the media in selectedMedia so the permission callback can retry.
 * DeleteMediaAction finds the last alert that matches the journal item's type, reduces its photo
 * or video count (never below zero) and saves the updated response.
 */
package com.tordavan.epsmobile.features.journal.views.fragments

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.DownloadManager
import android.content.Context.DOWNLOAD_SERVICE
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.journal.Media
import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl
import com.tordavan.epsmobile.features.journal.views.JournalDetailViewModel
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.epsmobile.models.signo.JournalItemType
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.controls.setItems
import com.tordavan.tools.extensions.getString as getString2
import com.google.android.gms.internal.measurement.w0_2
import com.tordavan.epsmobile.databinding.MediaItemBinding
import app.ui2.DeleteMediaClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AlertsPhotosVideosFragment : AlertsPhotosVideosFragmentBase() {

    /**
     * activityViewModels returns the same instance to the host activity and to every fragment that
     * asks for it this way, so journalItem and the repositories are shared with those screens.
     */
    val viewModel: JournalDetailViewModel by activityViewModels()

    val eBeanHelper = EBeanHelper.getPreferences()
    /**
     * The pattern comes from a string resource read when the fragment is built, and both
     * formatters use the application time zone instead of the device default.
     */
    private val timeFormat = SimpleDateFormat(getString2(R.string.global_time_format_short), Locale.getDefault()).apply {
        timeZone = EpsApplication.getTimeZone()
    }
    /**
     * Two-digit day, full month name in the device locale, four-digit year.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).apply {
        timeZone = EpsApplication.getTimeZone()
    }

    /**
     * Holds the media whose download is waiting on the permission prompt. downloadMedia sets it
     * just before launching the request, and the callback does nothing while it is null.
     */
    private var selectedMedia: Media? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. Each
        // emission replaces the whole list, and every item is wrapped as not selected.
        viewModel.repository.getMediaList().asLiveData(viewModel.viewModelScope.coroutineContext).observe(viewLifecycleOwner) { medias ->
            setItems(medias.map { ListItem(it, false) })
        }
    }

    /**
     * Declared as a property initializer so it is registered while the fragment is being created,
     * which the Activity Result API requires. On grant it retries the remembered media, and on
     * denial nothing happens.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            downloadMedia(selectedMedia ?: return@registerForActivityResult)
        }
    }

    /**
     * viewType is ignored, so every row uses the same holder.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder {
        return MediaViewHolder(parent)
    }

    /**
     * Inner so that bind can use the fragment's formatters and getString, and can pass the
     * fragment to the click listeners.
     */
    inner class MediaViewHolder(parent: RecyclerView) : RecyclerViewHolder(parent, R.layout.item_journal_media) {

        // Looks up each child view of the item layout and fails on the first one that is missing
        private val binding by lazy {
            val rootView = itemView
            // id is reassigned before each lookup so that, when a lookup gives null, the exception
            // below names the view that was missing.
            var id = R.id.buttons_layout
            val buttonsLayout = w0_2.E(rootView, id) as LinearLayout?
            if (buttonsLayout != null) {
                id = R.id.delete_button
                val deleteButton = w0_2.E(rootView, id) as ImageView?
                if (deleteButton != null) {
                    id = R.id.download_button
                    val downloadButton = w0_2.E(rootView, id) as ImageView?
                    if (downloadButton != null) {
                        id = R.id.media_date
                        val mediaDate = w0_2.E(rootView, id) as TextView?
                        if (mediaDate != null) {
                            id = R.id.media_image
                            val mediaImage = w0_2.E(rootView, id) as ImageView?
                            if (mediaImage != null) {
                                id = R.id.media_label
                                val mediaLabel = w0_2.E(rootView, id) as TextView?
                                if (mediaLabel != null) {
                                    id = R.id.play_button
                                    val playButton = w0_2.E(rootView, id) as ImageView?
                                    if (playButton != null) {
                                        return@lazy MediaItemBinding(
                                            buttonsLayout,
                                            deleteButton,
                                            downloadButton,
                                            mediaDate,
                                            mediaImage,
                                            mediaLabel,
                                            playButton,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached as soon as any lookup gives null. For example, if media_date is missing, id
            // still equals R.id.media_date and the message shows its resource name.
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }

        override fun bind(item: ListItem?, position: Int, isSelected: Boolean) {
            super.bind(item, position, isSelected)

            // Items whose data is not a Media stop after the base binding and leave the views
            // unchanged.
            val mediaItem = item?.data as? Media ?: return

            // Image choice: a PHOTO with a non-empty url loads the url, and a VIDEO with a
            // non-null vignette loads the vignette. Anything else, including a PHOTO with an empty
            // url, clears the image and shows a grey-blue background.
            val mediaType = mediaItem.type
            if (mediaType == Media.Type.PHOTO && mediaItem.url.isNotEmpty())
                binding.mediaImage.load(mediaItem.url)
            else {
                val thumbnail = mediaItem.vignette
                if (mediaType == Media.Type.VIDEO && thumbnail != null) {
                    binding.mediaImage.load(thumbnail)
                } else {
                    binding.mediaImage.setImageDrawable(null)
                    binding.mediaImage.setBackgroundResource(R.color.grey_blue)
                }
            }

            binding.mediaLabel.text = mediaItem.place

            // Date(Long) reads the value as milliseconds since the epoch. Date and time are
            // formatted from the same instant and joined by the string resource pattern.
            val date = mediaItem.date
            binding.mediaDate.text = getString(
                R.string.ihm_global_date_heure,
                dateFormat.format(Date(date)),
                timeFormat.format(Date(date))
            )

            // The play icon shows only for videos and the download icon only for photos. Delete
            // depends on the DELETE_MEDIA feature, with false as the default.
            binding.playButton.isGone = mediaType != Media.Type.VIDEO
            binding.buttonsLayout.isVisible = true
            binding.downloadButton.isGone = mediaType != Media.Type.PHOTO
            binding.deleteButton.isVisible = EpsApplication.hasFeature(Feature.DELETE_MEDIA, false)
            // New listeners are created on every bind, so a recycled holder always acts on the
            // item it currently shows. The integer arguments are passed through unchanged.
            binding.mediaImage.setOnClickListener(MediaClickListener(mediaItem, this@AlertsPhotosVideosFragment, 0))
            binding.downloadButton.setOnClickListener(ActionClickListener(this@AlertsPhotosVideosFragment, 0, mediaItem))
            binding.deleteButton.setOnClickListener(DeleteMediaClickListener(this@AlertsPhotosVideosFragment, 1, mediaItem))
        }

    }

    /**
     * Starts the download at once when permission is available, or stores the media and asks for
     * permission otherwise.
     */
    fun downloadMedia(media: Media) {
        val isPermissionGranted = when {
            // On API 29 and later the check is skipped and the permission is treated as granted.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> true
            else -> ContextCompat.checkSelfPermission(requireContext(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        if (isPermissionGranted) {
            val downloadManager = activity?.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            val request = DownloadManager.Request(Uri.parse(media.url))
            // Built from the raw date number and the place. For example, date 42 and place "Hall"
            // give "42-Hall.jpg"; the .jpg suffix is used whatever the url points to.
            val fileName = "${media.date}-${media.place}.jpg"
            // Saves into the public DCIM directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, fileName)
            // Keeps the system notification visible after the download finishes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.allowScanningByMediaScanner()
            downloadManager.enqueue(request)
        } else {
            // Must be set before launch because the permission callback reads it to resume the
            // download.
            selectedMedia = media
            permissionLauncher.launch(WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * A function object called with Unit. It changes only the cached homepage counts through the
     * homepage repository.
     */
    internal class DeleteMediaAction(private val fragment: AlertsPhotosVideosFragment, private val media: Media) : (Unit) -> Unit {
        override fun invoke(it: Unit) {
            val viewModel = fragment.viewModel
            // The type is compared by its string form against PHOTO and VIDEO; any other type
            // leaves the cache unchanged.
            val mediaType = media.type.toString()
            // When the view model has no journal item, nothing is updated.
            val journalItem = viewModel.journalItem
            if (journalItem != null) {
                // The cast gives access to getHomepageResponse and saveHomepageResponse on the
                // implementation.
                val homepageRepository = viewModel.homepageRepository as HomepageRepositoryImpl
                val homepageResponse = homepageRepository.getHomepageResponse()
                // The journal item type selects the security, fire or carbon section. Any other
                // type returns without saving.
                when (journalItem.signoType) {
                    // Only the chosen count changes; the rest of the response and section is
                    // copied as is. Worked values: nbPhotos 3 becomes 2; 0 gives -1, which fails
                    // takeIf and becomes 0; null stays null through dec and becomes 0.
                    JournalItemType.MOVE_DETECTION -> {
                        if (homepageResponse != null) {
                            val lastAlert = homepageResponse.security?.lastAlert
                            if (lastAlert != null) {
                                if (mediaType == Media.Type.PHOTO.toString()) {
                                    homepageRepository.saveHomepageResponse(
                                        homepageResponse.copy(
                                            security = homepageResponse.security!!.copy(
                                                lastAlert = lastAlert.copy(nbPhotos = lastAlert.nbPhotos?.dec()?.takeIf { it >= 0 } ?: 0)
                                            )
                                        )
                                    )
                                } else if (mediaType == Media.Type.VIDEO.toString()) {
                                    homepageRepository.saveHomepageResponse(
                                        homepageResponse.copy(
                                            security = homepageResponse.security!!.copy(
                                                lastAlert = lastAlert.copy(nbVideos = lastAlert.nbVideos?.dec()?.takeIf { it >= 0 } ?: 0)
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Same update as for motion detection, applied to the fire section's last
                    // alert.
                    JournalItemType.FIRE_DETECTION -> {
                        if (homepageResponse != null) {
                            val lastAlert = homepageResponse.fire?.lastAlert
                            if (lastAlert != null) {
                                if (mediaType == Media.Type.PHOTO.toString()) {
                                    homepageRepository.saveHomepageResponse(
                                        homepageResponse.copy(
                                            fire = homepageResponse.fire!!.copy(
                                                lastAlert = lastAlert.copy(nbPhotos = lastAlert.nbPhotos?.dec()?.takeIf { it >= 0 } ?: 0)
                                            )
                                        )
                                    )
                                } else if (mediaType == Media.Type.VIDEO.toString()) {
                                    homepageRepository.saveHomepageResponse(
                                        homepageResponse.copy(
                                            fire = homepageResponse.fire!!.copy(
                                                lastAlert = lastAlert.copy(nbVideos = lastAlert.nbVideos?.dec()?.takeIf { it >= 0 } ?: 0)
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Same update again, applied to the carbon section's last alert.
                    JournalItemType.CARBON_ALERT -> {
                        if (homepageResponse != null) {
                            val lastAlert = homepageResponse.carbon?.lastAlert
                            if (lastAlert != null) {
                                if (mediaType == Media.Type.PHOTO.toString()) {
                                    homepageRepository.saveHomepageResponse(
                                        homepageResponse.copy(
                                            carbon = homepageResponse.carbon!!.copy(
                                                lastAlert = lastAlert.copy(nbPhotos = lastAlert.nbPhotos?.dec()?.takeIf { it >= 0 } ?: 0)
                                            )
                                        )
                                    )
                                } else if (mediaType == Media.Type.VIDEO.toString()) {
                                    homepageRepository.saveHomepageResponse(
                                        homepageResponse.copy(
                                            carbon = homepageResponse.carbon!!.copy(
                                                lastAlert = lastAlert.copy(nbVideos = lastAlert.nbVideos?.dec()?.takeIf { it >= 0 } ?: 0)
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }

                    else -> return
                }
            }
        }
    }

}
