package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Colector intermedio de [SavingCodeMappedFlow]: por cada código guardado emite
 * la acción de éxito y reemite el código al colector de abajo.
 */
internal class SavingCodeMapCollector<T>(
    private val downstream: FlowCollector<KeyboardCode>,
    private val viewModel: KeyboardCodeEditViewModel,
) : FlowCollector<T> {
    /**
     * The success action always precedes forwarding, once per code the source emits.
     */
    override suspend fun emit(value: T) {
        viewModel.actions.emit(KeyboardCodeEditViewModel.Action.GoToSuccessNewCode)
        // Throws ClassCastException if the value is not a KeyboardCode.
        downstream.emit(value as KeyboardCode)
    }
}
