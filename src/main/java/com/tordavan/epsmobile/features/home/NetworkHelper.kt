/*
 * Gives code without injection static access to Hilt-managed repositories, each obtained through
 * EntryPointAccessors from the application context. Reads either block the caller with runBlocking
 * or are exposed as LiveData. Writes store login-response and device data through DAOs inside
 * applicationScope coroutines. Those writes are fire-and-forget, so callers cannot wait for them
 * or see their failures.
 */
package com.tordavan.epsmobile.features.home

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import mappers.AvatarMapper
import app.callbacks.CoroutineScopes.applicationScope
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.network.model.LoginResponseDto
import com.tordavan.epsmobile.features.home.data.model.ServiceOrder
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import com.tordavan.epsmobile.models.global.Avatar
import com.tordavan.epsmobile.models.global.Device
import dagger.hilt.android.EntryPointAccessors
import di.AvatarEntryPoint
import di.HomeEntryPoint
import di.PhoneNumberEntryPoint
import di.SignoRulesEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.mapper.toEntity
import app.mapper.toModel
import com.google.android.gms.internal.measurement.w0_2
import com.tordavan.epsmobile.core.network.model.PhoneNumberDto

/**
 * Passes the cellular flag through as isMobile, so a single list can hold both kinds of number.
 */
private fun PhoneNumberDto.toModel(isCellular: Boolean) = toModel(isMobile = isCellular)
private fun Email.toEntity() = w0_2.o(this)

object NetworkHelper {
    // Wraps the avatar table flow and maps each emitted list to the global Avatar model. The cast
    // is unchecked, so upstream must emit avatar entity lists.
    class AvatarsLiveDataFlow<T>(val upstream: Flow<List<T>>) : Flow<List<Avatar>> {
        override suspend fun collect(collector: FlowCollector<List<Avatar>>) {
            upstream.collect { item ->
                collector.emit(AvatarMapper().map(item as List<com.tordavan.epsmobile.features.avatar.data.entities.Avatar>))
            }
        }
    }

    fun fetchAndSaveAvatars(
        context: Context,
        sessionId: String,
    ) {
        // Runs in applicationScope, so the fetch continues after the caller's screen is gone.
        // first() ends collection after one emission.
        applicationScope.launch {
            val entryPoint =
                EntryPointAccessors.fromApplication(context, AvatarEntryPoint::class.java)
            val avatarRepository = entryPoint.avatarRepository()
            // Failures while fetching are ignored
            runCatching { avatarRepository.fetchAvatars(sessionId).first() }
        }
    }

    @JvmStatic
    fun getAvatars(context: Activity) = runBlocking {
        val avatarRepository =
            EntryPointAccessors.fromApplication(context, AvatarEntryPoint::class.java).avatarRepository()
        AvatarMapper().map(avatarRepository.avatarDao.getAll())
    }

    /**
     * The stored avatars as the older screens read them, renewed whenever the avatar table changes.
     */
    fun getAvatarsLiveData(context: Activity): LiveData<List<Avatar>> {
        val avatarRepository =
            EntryPointAccessors.fromApplication(context, AvatarEntryPoint::class.java).avatarRepository()
        // asLiveData collects the DAO flow only while the LiveData has active observers.
        return AvatarsLiveDataFlow(avatarRepository.avatarDao.observeAll()).asLiveData()
    }

    fun getServiceList(context: Context) = runBlocking {
        val entryPoint = EntryPointAccessors.fromApplication(context, HomeEntryPoint::class.java)
        // Blocks until the repository flow yields its first list, then returns it.
        entryPoint.tileOrderRepository().getServiceList(false).first()
    }

    fun insertEmailsAndPhonesNumbersResponseInDb(context: Context, loginResponse: LoginResponseDto) {
        val repository =
            EntryPointAccessors.fromApplication(context, PhoneNumberEntryPoint::class.java).phoneNumberRepository()

        val phones = loginResponse.phones?.map {
            it.toModel(isCellular = false)
        } ?: emptyList()
        val cellulars= loginResponse.cellulars?.map {
            it.toModel(isCellular = true)
        } ?: emptyList()
        // A null phones or cellulars field becomes an empty list. Cellular numbers come first in
        // the combined list.
        val phoneNumbers = cellulars + phones

        // Both inserts run one after the other in one coroutine, so a failure in the phone insert
        // prevents the email insert.
        applicationScope.launch {
            repository.phoneNumberDao.insertAll(phoneNumbers.map { it.toEntity() })

            val emails = loginResponse.mails?.map {
                Email(id = it.id, value = it.value)
            } ?: emptyList()

            repository.emailDao.insertAll(emails.map { it.toEntity() })
        }
    }

    @JvmStatic
    fun insertTemperatureDevicesInDb(context: Context, devices: List<Device>?) {
        applicationScope.launch {
            val entryPoint =
                EntryPointAccessors.fromApplication(context, SignoRulesEntryPoint::class.java)
            // A null devices list stores an empty list. A device with a null label or type throws
            // inside the coroutine, and nothing is inserted.
            val temperatureDevices = devices?.map { device ->
                TemperatureDevice(
                    id = device.id,
                    label = device.label!!,
                    type = device.type!!,
                    activated = device.deviceStatus == Device.DeviceStatus.ACTIVATED,
                    favorite = device.isFavorite
                )
            } ?: emptyList()

            entryPoint.signoRulesRepository().signoDeviceDao.insertAll(temperatureDevices)
        }
    }

    fun insertTileOrderInDb(context: Context, loginResponse: LoginResponseDto) {
        // Returns without writing when no ORDRE_TUILE parameter exists or its value is null. For
        // example, "" falls back to the five-service default, while "FIRE;WATER" is used as given.
        val order = loginResponse.parameters?.firstOrNull { it.code == "ORDRE_TUILE" }?.value ?: return
        // Default order when the parameter is empty or contains '$'
        val parsedOrder =
            if (TextUtils.isEmpty(order) || order.contains("$"))
                "SHUTTER;FIRE;CARBON;WATER;TEMPERATURE"
            else order

        val entryPoint =
            EntryPointAccessors.fromApplication(context, HomeEntryPoint::class.java)
        val tileOrderRepository = entryPoint.tileOrderRepository()
        // The parse runs synchronously on the caller's thread. Only the save is launched in the
        // background.
        val serviceList = tileOrderRepository.getTileOrderList(parsedOrder)
        // Each ServiceOrder keeps its position in the parsed list as its index, so the first
        // service gets 0.
        val serviceOrderList = serviceList.mapIndexed { index, service ->
            ServiceOrder(serviceName = service.wsName, index)
        }
        applicationScope.launch {
            tileOrderRepository.orderDao.saveServiceOrders(serviceOrderList)
        }
    }
}
