package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.keyboardcodes.data.KeyboardCodeRepositoryImpl
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Paso `flatMapLatest` del guardado del código: según el estado del sistema de
 * seguridad guarda el código, avisa de un cambio de alarma en curso o pide
 * desactivar la alarma, y reemite el flujo elegido al colector.
 */
internal class SavingCodeFlatMapLatest(
    private val viewModel: KeyboardCodeEditViewModel,
    private val codeToSave: KeyboardCode,
) {
    suspend operator fun invoke(
        collector: FlowCollector<KeyboardCode>,
        system: SecuritySystem?,
    ) {
        val viewModel = viewModel
        val codeToSave = codeToSave
        // A null system goes to the else branch, like any state other than OFF or a change in progress.
        val systemMode = system?.mode
        val `switch`: Flow<KeyboardCode> =
            when (systemMode) {
                SecuritySystem.State.OFF -> {
                    // Throws ClassCastException if the repository is a different implementation.
                    val kcRepositoryImpl = viewModel.keyboardCodeRepository as KeyboardCodeRepositoryImpl
                    val flow = kcRepositoryImpl.saveCode(codeToSave, viewModel.contextKey)
                    SavingCodeMapFlow(flow, viewModel)
                }

                SecuritySystem.State.ON_IN_PROGRESS, SecuritySystem.State.OFF_IN_PROGRESS -> {
                    // Emitted before the flow is built, so this action precedes the code reaching
                    // the collector.
                    viewModel.actions.emit(KeyboardCodeEditViewModel.Action.ShowAlarmChangeInProgress)
                    flow { SavingCodeEmitterFirst(codeToSave).emitTo(this) }
                }

                else -> {
                    val disableAction = KeyboardCodeEditViewModel.Action.UpdateCode
                    viewModel.actions.emit(
                        KeyboardCodeEditViewModel.Action.RequestAlarmDisable(disableAction)
                    )
                    flow { SavingCodeEmitterSecond(codeToSave).emitTo(this) }
                }
            }

        // Suspends until the chosen flow completes; a newer system value under flatMapLatest
        // cancels it.
        collector.emitAll(`switch`)
    }
}
