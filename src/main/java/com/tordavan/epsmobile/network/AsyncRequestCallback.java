/*
 * Forwards the request id from a successful asynchronous request to
 * EpsRequestManager.requestProgress; otherwise it posts AlarmSchedulesUpdatedEvent(true) and
 * reports the error.
 */
package com.tordavan.epsmobile.network;

import androidx.annotation.NonNull;

import com.tordavan.epsmobile.models.AsyncResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class AsyncRequestCallback extends EpsRequestManager.BaseCallback<AsyncResponse> {
    public final EpsRequestManager client;

    public AsyncRequestCallback(EpsApiClient client) {
        client.super();
        this.client = client;
    }

    @Override
    public void onResponse(@NonNull Call<AsyncResponse> call, @NonNull Response<AsyncResponse> response) {
        // An empty body takes the failure path, because progress cannot be followed without the
        // request id.
        if (response.isSuccessful() && response.body() != null) {
            EpsRequestManager.requestProgress(client, response.body().getRequestId());
        } else {
            client.eventBus.post(new events.AlarmSchedulesUpdatedEvent(true));
            client.handleError(response);
        }
    }
}
