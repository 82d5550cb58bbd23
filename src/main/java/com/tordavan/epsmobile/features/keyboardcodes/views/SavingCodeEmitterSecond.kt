package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emite el código a guardar tras pedir la desactivación de la alarma.
 */
internal class SavingCodeEmitterSecond(
    private val codeToSave: KeyboardCode,
) {
    /**
     * Forwards the unsaved code so the collector still receives it during disable.
     */
    suspend fun emitTo(collector: FlowCollector<KeyboardCode>) {
        val codeToSave42 = this@SavingCodeEmitterSecond.codeToSave
        collector.emit(codeToSave42)
    }
}
