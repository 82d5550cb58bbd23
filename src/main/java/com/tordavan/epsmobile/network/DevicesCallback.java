/*
 * Stores the temperature devices from a successful reply in the local database and then posts them
 * in a TempConfReceivedEvent; a failed reply posts an empty event and is reported.
 */
package com.tordavan.epsmobile.network;

import androidx.annotation.NonNull;

import com.tordavan.epsmobile.features.home.NetworkHelper;
import com.tordavan.epsmobile.models.global.Device;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class DevicesCallback extends EpsRequestManager.BaseCallback<List<Device>> {
    public final EpsRequestManager client;

    public DevicesCallback(EpsRequestManager client) {
        client.super();
        this.client = client;
    }

    @Override
    public void onResponse(@NonNull Call<List<Device>> call, @NonNull Response<List<Device>> response) {
        // Only the status is checked here, so a success with no body passes null to both the
        // database helper and the event.
        if (response.isSuccessful()) {
            List<Device> devices = response.body();
            NetworkHelper.insertTemperatureDevicesInDb(client.context, devices);
            client.eventBus.post(new events.TempConfReceivedEvent(devices));
        } else {
            client.eventBus.post(new events.TempConfReceivedEvent());
            client.handleError(response);
        }
    }
}
