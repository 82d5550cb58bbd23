package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flujo `map` sobre el guardado del código en el repositorio: cada código
 * guardado pasa por [SavingCodeMapCollector] antes de llegar al colector.
 */
internal class SavingCodeMappedFlow(
    private val sourceFlow: Flow<KeyboardCode>,
    private val viewModel: KeyboardCodeEditViewModel,
) : Flow<KeyboardCode> {
    /**
     * Every collect call collects the source again through a freshly created wrapping collector.
     */
    override suspend fun collect(collector: FlowCollector<KeyboardCode>) {
        val mapCollectorObj = SavingCodeMapCollector<KeyboardCode>(collector, viewModel)
        sourceFlow.collect(mapCollectorObj)
    }
}
