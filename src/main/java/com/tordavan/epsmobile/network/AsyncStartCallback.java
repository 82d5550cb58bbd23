/*
 * On a successful reply, hands the returned request id to EpsRequestManager.requestProgress; on a
 * failed or empty reply it posts AlarmSchedulesUpdatedEvent(true) and then reports the error.
 */
package com.tordavan.epsmobile.network;

import androidx.annotation.NonNull;

import com.tordavan.epsmobile.models.AsyncResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class AsyncStartCallback extends EpsRequestManager.BaseCallback<AsyncResponse> {
    public final EpsRequestManager client;

    public AsyncStartCallback(EpsApiClient client) {
        client.super();
        this.client = client;
    }

    @Override
    public void onResponse(@NonNull Call<AsyncResponse> call, @NonNull Response<AsyncResponse> response) {
        // Both a success status and a body are required, since getRequestId is read from the body.
        if (response.isSuccessful() && response.body() != null) {
            EpsRequestManager.requestProgress(client, response.body().getRequestId());
        } else {
            client.eventBus.post(new events.AlarmSchedulesUpdatedEvent(true));
            client.handleError(response);
        }
    }
}
