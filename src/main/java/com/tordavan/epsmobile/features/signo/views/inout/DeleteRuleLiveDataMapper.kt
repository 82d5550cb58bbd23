/*
 * Turns a nullable rule into a LiveData of the repository's delete response, mapped to a UI
 * response and run on the IO dispatcher. A null rule gives null and sends no request. Every
 * success response also emits a success event with the deletion-finished message.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.protection24.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach

// Deletes the given rule and reports completion once the deletion succeeded.
internal class DeleteRuleLiveDataMapper(
    private val viewModel: SignoRuleInOutEditViewModel,
) : (InOutRule?) -> LiveData<NetworkResponse<Unit>>? {

    /**
     * Responses pass through unchanged, because onEach only watches them before they reach the
     * LiveData.
     */
    override fun invoke(rule: InOutRule?): LiveData<NetworkResponse<Unit>>? = rule?.let { r ->
        viewModel.signoRulesRepository
            .deleteRule(viewModel.deviceId, r)
            .toUiResponse()
            .onEach { response ->
                if (response is NetworkResponse.SuccessResponse) {
                    // launch returns at once, so each response moves on without waiting for the
                    // success event to be emitted in the view model's scope.
                    viewModel.viewModelScope.launch {
                        viewModel.events.emit(
                            SignoRuleInOutEditViewModel.Event.GoToSuccess(viewModel.context.getString(R.string.ihm_signo_suppression_termine))
                        )
                    }
                }
            }
            .toLiveData(Dispatchers.IO)
    }

}
