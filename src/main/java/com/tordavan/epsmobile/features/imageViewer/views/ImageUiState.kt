/*
 * Three display states for an image screen: loading, failure, or a loaded ImageData.
 */
package com.tordavan.epsmobile.features.imageViewer.views

import image.ImageData

sealed interface ImageUiState {
    data object Loading : ImageUiState
    data object Error : ImageUiState
    data class Success(
        val image: ImageData
    ) : ImageUiState
}
