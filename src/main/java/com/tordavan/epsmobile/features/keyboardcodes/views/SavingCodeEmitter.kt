/*
 * Wraps a downstream collector so that each code reaching it first sends the view model's
 * GoToSuccessUpdateCode action, then forwards the same code unchanged.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import kotlinx.coroutines.flow.FlowCollector

class SavingCodeEmitter(
    private val downstream: FlowCollector<KeyboardCode>,
    private val viewModel: KeyboardCodeEditViewModel
) : FlowCollector<KeyboardCode> {
    override suspend fun emit(value: KeyboardCode) {
        viewModel.actions.emit(KeyboardCodeEditViewModel.Action.GoToSuccessUpdateCode) // SOLO EMITE SI ES QUE NO HUBO UNA EXCEPCION
        downstream.emit(value)
    }
}
