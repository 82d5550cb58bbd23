/*
 * Bundles a video id with a video player repository for one call.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import repository.VideoPlayerRepository

class VideoPlayerIdParams(val videoId: String, val repository: VideoPlayerRepository)
