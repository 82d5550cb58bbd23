/*
 * Holds the state of the ethernet connection check as a StateFlow that starts at EthernetConfig.
 * checkNetworkConnection waits four seconds, then asks the repository for the camera's connection
 * status. It moves to NetworkSuccess only for an Ethernet connection and to TryAgain for any other
 * result.
 */
package com.tordavan.epsmobile.feature.camera.configuration.network

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordavan.epsmobile.core.domain.usecase.camera.CameraNetworkParams
import com.tordavan.epsmobile.core.model.camera.Camera
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class NetworkConfigurationViewModel(
    savedStateHandle: SavedStateHandle,
    private val useCase: CameraNetworkParams,
) : ViewModel() {
    /**
     * Read from the navigation arguments. checkNotNull throws IllegalStateException at
     * construction if the key is absent.
     */
    val cameraId: String = checkNotNull(savedStateHandle["cameraId"])

    private val mutableState = MutableStateFlow<NetworkState2>(NetworkState2.EthernetConfig)
    val state = mutableState.asStateFlow()

    fun checkNetworkConnection() {
        viewModelScope.launch {
            // Each call launches its own coroutine, so overlapping calls each write state, and the
            // last one to finish wins.
            delay(4.toDuration(DurationUnit.SECONDS))
            runCatching {
                val repo = useCase.repository
                val res = repo.getCameraConnectionStatus(
                    cameraId = cameraId,
                    idSession = useCase.cameraId,
                )
                if (res is Camera.Connection.Ethernet) {
                    mutableState.update { NetworkState2.NetworkSuccess }
                } else {
                    mutableState.update { NetworkState2.TryAgain }
                }
            }.onFailure {
                // A thrown failure gives the same TryAgain state as a non-Ethernet result.
                mutableState.update { NetworkState2.TryAgain }
            }
        }
    }
}
