/*
 * Wraps a flow of saved codes so that collecting it routes each value through SavingCodeEmitter,
 * which sends the success action before passing the value downstream.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SavingCodeMapFlow(
    private val upstream: Flow<KeyboardCode>,
    private val viewModel: KeyboardCodeEditViewModel
) : Flow<KeyboardCode> {
    override suspend fun collect(collector: FlowCollector<KeyboardCode>) =
        upstream.collect(SavingCodeEmitter(collector, viewModel))
}
