/*
 * Passes water consumption data from a successful response to ConsumptionEvent. An error response
 * posts the empty event and goes to handleError.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.water.WaterConsumption;

import events.ConsumptionEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class WaterConsumptionCallback extends EpsRequestManager.BaseCallback<WaterConsumption> {
    public final EpsRequestManager client;

    public WaterConsumptionCallback(EpsRequestManager client) {
        client.super();
        this.client = client;
    }

    @Override
    public final void onResponse(Call<WaterConsumption> call, Response<WaterConsumption> response) {
        if (response.isSuccessful()) {
            // The body is not null-checked, so a successful response without a body is posted as
            // null.
            client.eventBus.post(new ConsumptionEvent(response.body()));
        } else {
            client.eventBus.post(new ConsumptionEvent());
            client.handleError(response);
        }
    }
}
