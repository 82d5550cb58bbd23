/*
 * Posts the outdoor temperature from a successful response in TempOutdoorEvent. An error response
 * posts the empty event and goes to handleError.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.temperature.TemperatureOutdoor;

import events.TempOutdoorEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class TemperatureOutdoorCallback extends EpsRequestManager.BaseCallback<TemperatureOutdoor> {
    public final EpsRequestManager client;

    public TemperatureOutdoorCallback(EpsApiClient client) {
        client.super();
        this.client = client;
    }

    @Override
    public final void onResponse(Call<TemperatureOutdoor> call, Response<TemperatureOutdoor> response) {
        if (response.isSuccessful()) {
            // No null check, so a successful response without a body posts the event with null.
            client.eventBus.post(new TempOutdoorEvent(response.body()));
        } else {
            client.eventBus.post(new TempOutdoorEvent());
            client.handleError(response);
        }
    }
}
