/*
 * A flow that fetches labels from the use case's repository for the given camera id each time it
 * is collected, and emits them once.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetCameraLabelsCollector(
    private val useCase: GetCameraLabelsUseCase,
    private val excludedCameraId: String,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val labels = useCase.repository.getLabels(excludedCameraId)
        collector.emit(labels)
    }
}
