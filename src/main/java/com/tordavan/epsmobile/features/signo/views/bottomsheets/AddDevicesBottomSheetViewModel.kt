/*
 * Backs a bottom sheet for adding temperature devices to a list that already holds the devices
 * passed in through saved state. All devices stored in the DAO are observed, the ones already
 * listed are removed, and the rest are split into activated (selectable) and deactivated lists.
 * Those two lists drive the empty-state label, the main button label and the form validity. Button
 * clicks become ViewAction values on a shared flow that the view collects.
 */
package com.tordavan.epsmobile.features.signo.views.bottomsheets

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import com.tordavan.protection24.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepository
import app.theme.FieldValidator
import app.theme.ValidatorGroup

/**
 * @property devices devices already present in the list
 * @property selectableDevices activated devices which can be selected by user on temperature list
 * @property deActivatedDevices deactivated devices which are not activated by user
 * @property emptyStateText a lable text is updated based on available deactivated devices,
 * available activated devices and number of devices alreay present in the list
 * @property mainButtonText button text which update based on available deactivated devices and available activated devices
 */
class AddDevicesBottomSheetViewModel(
    repositoryImpl: SignoRulesRepositoryImpl,
    private val context: Context,
    savedState: SavedStateHandle
) : ViewModel() {

    /**
     * The field is typed as the interface, but devicesFlow casts it back to the implementation to
     * reach the DAO.
     */
    private val repository: SignoRulesRepository = repositoryImpl

    sealed class ViewAction {
        data class Save(val devices: List<TemperatureDevice>) : ViewAction()
        object Close : ViewAction()
        object EnableSensors : ViewAction()
    }

    /**
     * A missing "devices" key throws, but a key whose value is null gives an empty list. Each
     * element is cast to TemperatureDevice, so any other Parcelable in the array throws
     * ClassCastException.
     */
    private val devices: List<TemperatureDevice> = run {
        if (!savedState.contains("devices")) {
            throw IllegalArgumentException("Required argument \"devices\" is missing and does not have an android:defaultValue")
        }
        val deviceArray = savedState.get<Array<Parcelable>>("devices")
            ?.map { it as TemperatureDevice }
            ?.toTypedArray()
        deviceArray?.toList() ?: emptyList()
    }
    /**
     * Emits the full device table again each time the DAO reports a change.
     */
    val devicesFlow: Flow<List<TemperatureDevice>> =
        (repository as SignoRulesRepositoryImpl).signoDeviceDao.observeAll()

    /**
     * removeAll(devices) drops entries equal to ones already listed, then inactive ones are
     * removed. Example: the table holds A (active), B (inactive) and C (active), and devices is
     * [A]; this list becomes [C] and deActivatedDevices becomes [B].
     */
    val selectableDevices: LiveData<List<TemperatureDevice>> = devicesFlow.map {
        it.toMutableList().apply {
            removeAll(devices)
            removeAll { !it.activated }
        }
    }.asLiveData(Dispatchers.IO)

    /**
     * Mirror of selectableDevices: after removing listed devices it keeps only the inactive ones.
     */
    val deActivatedDevices: LiveData<List<TemperatureDevice>> = devicesFlow.map {
        it.toMutableList().apply {
            removeAll(devices)
            removeAll { it.activated }
        }
    }.asLiveData(Dispatchers.IO)

    /**
     * Branch order matters because the second case is a narrower form of the third. With nothing
     * activated and some sensors deactivated, an empty listed set gives "no sensor enabled" and a
     * non-empty one gives "not all enabled". The label is null whenever selectable devices exist.
     */
    val emptyStateText: LiveData<String?> = combine(
        selectableDevices.asFlow(),
        deActivatedDevices.asFlow()
    ) { activatedList, deActivatedList ->

        when {
            activatedList.isNullOrEmpty() && deActivatedList.isNullOrEmpty() -> context.getString(
                R.string.config_signo_all_temperature_sensor_enabled
            )

            activatedList.isNullOrEmpty() && devices.isNullOrEmpty() && !deActivatedList.isNullOrEmpty() -> context.getString(
                R.string.config_signo_no_temperature_sensor_enabled
            )

            activatedList.isNullOrEmpty() && !deActivatedList.isNullOrEmpty() -> context.getString(
                R.string.config_signo_not_all_temperature_sensor_enabled
            )

            else -> null
        }
    }.asLiveData()

    /**
     * Uses the same conditions as onMainButtonClicked, so the label matches the action a click
     * emits.
     */
    val mainButtonText: LiveData<String> = combine(
        selectableDevices.asFlow(),
        deActivatedDevices.asFlow()
    ) { activatedList, deActivatedList ->
        context.getString(
            when {
                activatedList.isNullOrEmpty() && deActivatedList.isNullOrEmpty() -> R.string.navigation_drawer_close

                activatedList.isNullOrEmpty() && !deActivatedList.isNullOrEmpty() ->
                    R.string.config_signo_enable_sensors

                else -> R.string.ihm_global_ajouter
            }
        )
    }.asLiveData()

    val selectedDevices = MutableLiveData<List<TemperatureDevice>>(emptyList())
    /**
     * The empty-message rule flags an empty or null selection as invalid.
     */
    val selectedDevicesValidator = FieldValidator(selectedDevices).apply {
        addRule("") { it.isNullOrEmpty() }
    }

    /**
     * Starts false until a source emits. It listens to both sources because validity depends on
     * the selection and on whether anything is selectable. An empty selectable list counts as
     * valid so the button can still close or enable sensors.
     */
    val isFormValid = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(selectedDevices) {
            value = if (selectableDevices.value.isNullOrEmpty()) true
            else ValidatorGroup(listOf(selectedDevicesValidator)).validate(false)
        }
        addSource(selectableDevices) {
            value = if (it.isNullOrEmpty()) true
            else ValidatorGroup(listOf(selectedDevicesValidator)).validate(false)
        }
    }

    /**
     * Has no replay or buffer, so an action emitted while no collector is attached is dropped.
     */
    val actions = MutableSharedFlow<ViewAction>()

    fun onCloseClicked() {
        viewModelScope.launch {
            actions.emit(ViewAction.Close)
        }
    }

    fun onMainButtonClicked() {
        // 1. all sensors are enabled => close the dialog
        // 2. no sensor is enabled but some are deactivated => enable sensors
        // 3. some sensors are enabled => save, if at least one sensor is selected, else close
        viewModelScope.launch {
            actions.emit(
                when {
                    // The LiveData values are null until their first emission, and null counts as
                    // empty here. A click before the lists load therefore emits Close.
                    selectableDevices.value.isNullOrEmpty() && deActivatedDevices.value.isNullOrEmpty() -> ViewAction.Close
                    selectableDevices.value.isNullOrEmpty() -> ViewAction.EnableSensors
                    else -> selectedDevices.value
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { ViewAction.Save(it) }
                        ?: ViewAction.Close
                }
            )
        }
    }
}
