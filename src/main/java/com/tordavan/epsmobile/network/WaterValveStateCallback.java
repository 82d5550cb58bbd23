/*
 * Applies the reply to a valve or surveillance change. On success it stores the returned valve
 * mode, together with the valveSensorState given at construction, in the homepage repository and
 * posts ConfPostedEvent(false). Otherwise it posts ConfPostedEvent(true) and reports the error.
 */
package com.tordavan.epsmobile.network;

import androidx.annotation.NonNull;

import com.tordavan.epsmobile.models.water.ValveSensorState;
import com.tordavan.epsmobile.models.water.WaterStateConfResponse;

import entrypoints.RepositoryEntryPoint;
import java.util.Objects;
import retrofit2.Call;
import retrofit2.Response;

public final class WaterValveStateCallback extends EpsRequestManager.BaseCallback<WaterStateConfResponse> {
    public final EpsRequestManager client;

    /**
     * Chosen by the caller and stored next to the server's valve mode; the reply does not supply
     * it.
     */
    public final ValveSensorState valveSensorState;

    public WaterValveStateCallback(EpsApiClient client, ValveSensorState valveSensorState) {
        client.super();
        this.client = client;
        this.valveSensorState = valveSensorState;
    }

    @Override
    public void onResponse(@NonNull Call<WaterStateConfResponse> call, @NonNull Response<WaterStateConfResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            RepositoryEntryPoint repositoryEntryPoint = (RepositoryEntryPoint) dagger.hilt.android.EntryPointAccessors.fromApplication(client.context, RepositoryEntryPoint.class);
            repositoryEntryPoint.getHomepageRepository()
                    .updateValveSensorStateLegacy(Objects.requireNonNull(response.body().getValveMode()), valveSensorState);
            client.eventBus.post(new events.ConfPostedEvent(false));
        } else {
            client.eventBus.post(new events.ConfPostedEvent(true));
            client.handleError(response);
        }
    }
}
