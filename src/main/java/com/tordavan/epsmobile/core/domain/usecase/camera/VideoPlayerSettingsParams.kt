/*
 * Bundles a video id with a video player repository for settings calls.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.VideoPlayerRepository

class VideoPlayerSettingsParams(
    val videoId: String,
    val repository: VideoPlayerRepository,
    mode: Int
) {}
