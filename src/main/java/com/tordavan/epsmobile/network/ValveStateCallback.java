/*
 * Saves a fresh valve state in the homepage repository and posts WaterConfEvent. A failed or
 * bodiless response posts only the event built with 0. The repository comes from the Hilt entry
 * point on the client's context.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl;
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse;

import di.HomepageEntryPoint;
import events.WaterConfEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class ValveStateCallback extends EpsRequestManager.BaseCallback<ValveStateResponse> {
    public final EpsRequestManager client;

    public ValveStateCallback(EpsApiClient client) {
        client.super();
        this.client = client;
    }

    @Override
    public final void onResponse(Call<ValveStateResponse> call, Response<ValveStateResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            HomepageRepositoryImpl repository = ((HomepageEntryPoint) dagger.hilt.android.EntryPointAccessors.fromApplication(
                    client.context, HomepageEntryPoint.class)).homepageRepository();
            ValveStateResponse cached = repository.getValveState2();
            ValveStateResponse toSave = response.body();
            if (cached != null) {
                // Water price and average consumption are kept from the cached state, so a refresh
                // updates the rest of the valve data without losing them.
                toSave = toSave.copyWith(cached.getWaterPrice(), cached.getAverageConsumption());
            }
            repository.saveValveState(toSave);
            client.eventBus.post(new WaterConfEvent());
        } else {
            client.eventBus.post(new WaterConfEvent(0));
        }
    }
}
