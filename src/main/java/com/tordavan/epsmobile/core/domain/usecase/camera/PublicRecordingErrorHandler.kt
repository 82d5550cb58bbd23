/*
 * Maps any error to a single Unknown authorization emitted on the given collector, without
 * inspecting the throwable.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import kotlinx.coroutines.flow.FlowCollector

class PublicRecordingErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<PublicRecordingAuthorization>,
        e: Throwable,
    ) {
        collector.emit(PublicRecordingAuthorization.Unknown())
    }
}
