/*
 * Saves an in-out rule through the view model's repository and exposes the converted responses as
 * LiveData on the IO dispatcher. When a response reports success, it tells the view model that the
 * rule was saved.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.network.NetworkResponse
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class SavingRule(private val model: SignoRuleInOutEditViewModel) {
    operator fun invoke(rule: InOutRule?): LiveData<NetworkResponse<SignoRule>>? {
        // A null rule starts no save and returns null instead of LiveData.
        return rule?.let {
            val repo = model.signoRulesRepository
            val res = repo.saveRule(model.deviceId, it)
            res.toUiResponse().onEach {
                // Each success response launches onRuleSaved in a new coroutine on the view
                // model's scope, so the call is tied to that scope.
                if (it is NetworkResponse.SuccessResponse) model.viewModelScope.launch { model.onRuleSaved() }
            }.toLiveData(Dispatchers.IO)
        }
    }
}
