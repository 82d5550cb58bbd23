/*
 * Drives the rules list screen by exposing the stored rules, whether the list can be shown, the
 * add menu state and one-shot navigation events. listVisible starts false and follows
 * hasAllRules() of each rules value, from the stored flow only toward false and from a refresh
 * toward either value. refreshRules returns a cold flow, so nothing is read or fetched until the
 * caller collects it.
 */
package com.tordavan.epsmobile.features.signo.views

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.features.avatar.data.AvatarRepositoryImpl as AvatarRepository
import com.tordavan.epsmobile.features.signo.data.SignoList
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepository
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.protection24.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.theme.FeatureFlags

class SignoRulesListViewModel(
    private val repository: SignoRulesRepository,
    private val avatarRepository: AvatarRepository,
    private val userId: String,
    context: Context
) : ViewModel() {


    private val _available = MutableLiveData<Boolean>(false)
    /**
     * Only this mapping and `refreshRules` write `listVisible`. This one can only set it to false
     * when rules are incomplete; `refreshRules` can set it to true.
     */
    val rules: LiveData<SignoList> =
        repository.getRulesFlow().map {
            if(!it.hasAllRules())
                _available.postValue(false)
            it
        }.asLiveData()
    val listVisible: LiveData<Boolean> = _available

    val toggleEnabled = app.theme.FeatureFlags.isTemperatureActivated()

    /**
     * Null until the first toggle; onAddClicked treats null as closed, so the first click opens
     * the menu.
     */
    private val _menuOpen = MutableLiveData<Boolean?>(null)
    val menuOpen: LiveData<Boolean?> = _menuOpen

    /**
     * Built once at construction from the base subtitle, plus general_or and the temperature text
     * only when toggleEnabled, then a period.
     */
    val subtitle: String = context.getString(R.string.config_signo_no_rule_subtitle) +
            (
                if (toggleEnabled) context.getString(R.string.general_or) +
                    context.getString(R.string.config_signo_no_rule_subtitle_temperature)
                else ""
            ) + "."

    // One-shot events for navigation
    sealed class NavigationEvent {
        data class GoToCreateRule(val type: SignoRule.Type) : NavigationEvent()
        data class GoToOpenRule(val rule: SignoRule) : NavigationEvent()
    }
    /**
     * With no replay or buffer, an event emitted while nothing collects events is dropped.
     */
    private val _events = MutableSharedFlow<NavigationEvent>()
    val events = _events.asSharedFlow()
    init {
        FeatureFlags.isGestionEauEnabled()
    }

    fun onAddClicked() {
        // Without the temperature toggle the click goes straight to creating an IN_OUT rule
        // instead of opening or closing the menu.
        if(!toggleEnabled) {
            createRuleClicked(SignoRule.Type.IN_OUT)
            return
        }
        _menuOpen.value = !(_menuOpen.value ?: false)
    }

    fun createRuleClicked(type: SignoRule.Type) {
        // The menu is closed whichever type was picked; emit suspends, so it runs in
        // viewModelScope.
        _menuOpen.value = false
        viewModelScope.launch { _events.emit(NavigationEvent.GoToCreateRule(type)) }
    }

    fun onRuleClicked(rule: SignoRule) {
        viewModelScope.launch { _events.emit(NavigationEvent.GoToOpenRule(rule)) }
    }

    fun refreshRules(manual: Boolean): Flow<SignoList> {
        // As a cold flow its block runs once per collector, and both avatarFlow and the combine
        // below collect it.
        val devicesFlow = flow {
            // Stored devices; when none are stored, fetch them in the background
            val list = repository.signoDeviceDao.getAll()
            // The fetch is launched on its own with errors ignored, so the still-empty stored list
            // is emitted at once without waiting for it.
            if (list.isEmpty()) repository.fetchDevicesList(userId)
                .catch { }
                .launchIn(viewModelScope)
            emit(list)
        }
        // With no stored devices the avatar fetch supplies the value; otherwise the device list is
        // re-emitted so the combine still gets a value.
        val avatarFlow = devicesFlow.flatMapLatest { list ->
            if (list.isEmpty()) {
                avatarRepository.fetchAvatars(userId)
            } else {
                flow<Any> { emit(list) }
            }
        }
        val refreshFlows = combine(devicesFlow, avatarFlow) { _, _ -> }
        // Rules are only emitted once both refresh flows have produced a value, so `listVisible` can
        // become true only after the device and avatar refreshes have started.
        return combine(repository.fetchRulesFlow(userId), refreshFlows) { rules, _ ->
            _available.postValue(rules.hasAllRules())
            rules
        }
    }
}
