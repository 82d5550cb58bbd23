/*
 * Bundles a video URL with the video player repository that handles it.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.VideoPlayerRepository

class VideoPlayerParams(
    val url: String, val repository: VideoPlayerRepository, mode: Int
)
