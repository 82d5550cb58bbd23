/*
 * Turns a delete request into LiveData by reading the refreshed security system for the model's
 * context key and choosing a branch from its mode. Every branch ends as a flow of Unit, so the
 * result is adapted the same way through toUiResponse and then toLiveData on Dispatchers.IO.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers

/**
 * Deletes the code only while the alarm is off; otherwise reports the alarm change in progress
 * or asks to disable the alarm first.
 */
internal class DeletingCodeLambda(
    private val model: KeyboardCodeEditViewModel
) {
    /**
     * Returns null, touching neither repository, when no code is given.
     */
    operator fun invoke(code: KeyboardCode?) =
        code?.let { codeToSave ->
            model.protectionRepository.refreshSecuritySystemFlow(model.contextKey)
                .flatMapLatest {
                    // A null system or null mode reaches the else branch, like any other mode. If
                    // the state flow emits again, flatMapLatest cancels the branch started for the
                    // earlier state.
                    when (it?.mode) {
                        SecuritySystem.State.OFF -> {
                            model.keyboardCodeRepository
                                .deleteCode(codeToSave, model.contextKey)
                                .map {
                                    // Runs once for each value the delete flow emits.
                                    model.actions.emit(KeyboardCodeEditViewModel.Action.GoToSuccessDelete)
                                }
                        }
                        SecuritySystem.State.ON_IN_PROGRESS,
                        SecuritySystem.State.OFF_IN_PROGRESS -> {
                            model.actions.emit(KeyboardCodeEditViewModel.Action.ShowAlarmChangeInProgress)
                            // A single Unit keeps this branch's result non-empty after the action
                            // is sent.
                            flow { emit(Unit) }
                        }
                        else -> {
                            model.actions.emit(KeyboardCodeEditViewModel.Action.RequestAlarmDisable(KeyboardCodeEditViewModel.Action.DeleteCode))
                            flow { emit(Unit) }
                        }
                    }
                }
                .toUiResponse()
                .toLiveData(Dispatchers.IO)
        }
}
