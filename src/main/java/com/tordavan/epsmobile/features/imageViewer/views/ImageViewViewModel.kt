/*
 * Turns one photo media record from the repository into a StateFlow of ImageUiState for the image
 * screen. The media id is read from saved state once, at construction. Each Media value is mapped
 * to Success, and a failure becomes Error. stateIn starts in Loading and keeps the upstream
 * collected while subscribers remain, plus five seconds after the last one leaves.
 */
package com.tordavan.epsmobile.features.imageViewer.views

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.data.repository.impl.JournalDetailRepositoryImpl as DaoBackedRepositoryImpl
import com.tordavan.epsmobile.core.model.journal.Media
import image.ImageData
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ImageViewViewModel(
    savedStateHandle: SavedStateHandle,
    repository: DaoBackedRepositoryImpl
) : ViewModel() {

    val imageUiState: StateFlow<ImageUiState>

    init {
        val mediaId = savedStateHandle.get<String>("EXTRA_MEDIA") ?: ""

        val source = repository.getMedia(mediaId, Media.Type.PHOTO)

        val mappedFlow = source
            .map<Media, ImageUiState> { media ->
                ImageUiState.Success(
                    ImageData(media.url, media.date, media.place, media.vignette)
                )
            }
            .catch {
                // catch only handles failures from upstream and the map; once Error is emitted the
                // flow completes, so no later media values arrive.
                emit(ImageUiState.Error)
            }

        imageUiState = mappedFlow
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ImageUiState.Loading)
    }
}
