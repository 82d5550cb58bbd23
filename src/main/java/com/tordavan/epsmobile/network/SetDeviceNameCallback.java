/*
 * Handles the reply to a request that returns no body. On success it passes the stored deviceName
 * to the homepage repository's updateWaterPrice and posts WaterPricePostedEvent(). On failure it
 * posts WaterPricePostedEvent(0) and reports the error.
 */
package com.tordavan.epsmobile.network;

import androidx.annotation.NonNull;

import entrypoints.RepositoryEntryPoint;
import retrofit2.Call;
import retrofit2.Response;

public final class SetDeviceNameCallback extends EpsRequestManager.BaseCallback<Void> {
    public final EpsRequestManager client;
    /**
     * Passed unchanged to updateWaterPrice once the server accepts the request; nothing is written
     * on failure.
     */
    public final String deviceName;

    public SetDeviceNameCallback(EpsApiClient client, String deviceName) {
        client.super();
        this.client = client;
        this.deviceName = deviceName;
    }

    @Override
    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
        // Only the status is checked, because a Void reply has no body to read.
        if (response.isSuccessful()) {
            RepositoryEntryPoint repositoryEntryPoint = (RepositoryEntryPoint) dagger.hilt.android.EntryPointAccessors.fromApplication(client.context, RepositoryEntryPoint.class);
            repositoryEntryPoint.getHomepageRepository()
                    .updateWaterPrice(deviceName);
            client.eventBus.post(new events.WaterPricePostedEvent());
        } else {
            client.eventBus.post(new events.WaterPricePostedEvent(0));
            client.handleError(response);
        }
    }
}
