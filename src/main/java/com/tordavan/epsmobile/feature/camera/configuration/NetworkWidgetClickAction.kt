/*
 * Click callback for the network widget that branches on the connection type. With a Wi-Fi
 * connection it opens the delete confirmation by setting that dialog state to true; otherwise it
 * opens the network configuration bottom sheet.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.runtime.MutableState

internal class NetworkWidgetClickAction(
    private val isWifiConnection: Boolean,
    private val showNetworkConfigurationBottomSheet: () -> Unit,
    private val showDeleteConfirmDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isWifiConnection) {
            showDeleteConfirmDialog.value = true
        } else {
            showNetworkConfigurationBottomSheet()
        }
    }
}
