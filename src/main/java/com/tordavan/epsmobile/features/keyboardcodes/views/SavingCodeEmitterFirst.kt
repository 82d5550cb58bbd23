package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emite el código a guardar tras avisar de que hay un cambio de alarma en curso.
 */
internal class SavingCodeEmitterFirst(
    private val codeToSave: KeyboardCode,
) {
    /**
     * Forwards the code unchanged without saving it; the repository is not called here.
     */
    suspend fun emitTo(collector: FlowCollector<KeyboardCode>) {
        val codeToSave42 = this@SavingCodeEmitterFirst.codeToSave
        collector.emit(codeToSave42)
    }
}
