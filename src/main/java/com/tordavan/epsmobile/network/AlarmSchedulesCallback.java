/*
 * Turns the reply to the alarm schedule list request into an AlarmSchedulesReceivedEvent on the
 * client's event bus.
 */
package com.tordavan.epsmobile.network;

import androidx.annotation.NonNull;

import com.tordavan.epsmobile.models.schedule.AlarmSchedules;

import retrofit2.Call;
import retrofit2.Response;

public final class AlarmSchedulesCallback extends EpsRequestManager.BaseCallback<AlarmSchedules> {
    public final EpsRequestManager client;

    public AlarmSchedulesCallback(EpsApiClient client) {
        // BaseCallback is an inner class of EpsRequestManager, so the client is passed as the
        // enclosing instance through this qualified super call.
        client.super();
        this.client = client;
    }

    @Override
    public void onResponse(@NonNull Call<AlarmSchedules> call, @NonNull Response<AlarmSchedules> response) {
        if (response.isSuccessful() && response.body() != null) {
            client.eventBus.post(new events.AlarmSchedulesReceivedEvent(response.body()));
        } else {
            // An empty event is posted before handleError, so listeners waiting for the list still
            // get a reply when the request fails or has no body.
            client.eventBus.post(new events.AlarmSchedulesReceivedEvent());
            client.handleError(response);
        }
    }
}
