/*
 * Looks up a detection recording's video media by id and deletes it for the stored user. If the
 * lookup emits nothing, nothing is deleted.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import com.tordavan.epsmobile.core.model.journal.Media
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import repository.DetectionRecordingRepository

class DeleteDetectionRecordingUseCase(
    private val userId: String,
    private val repository: DetectionRecordingRepository,
) {
    suspend operator fun invoke(
        cameraId: String,
        id: String,
    ) {
        val recording =
            repository.getMedia(id, Media.Type.VIDEO)
                .firstOrNull()

        if (recording != null) {
            // Any values the delete flow emits are discarded.
            repository.deleteMedia(cameraId, recording, userId).collect()
        }
    }
}
