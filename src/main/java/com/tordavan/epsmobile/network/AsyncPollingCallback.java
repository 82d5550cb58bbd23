/*
 * Handles the reply that opens a shutter request. On success it starts polling the request's
 * status with a RequestStatusCallback timed from now. On failure it posts AllowShuttersEvent(0)
 * and reports the error.
 */
package com.tordavan.epsmobile.network;

import androidx.annotation.NonNull;

import com.tordavan.epsmobile.models.AsyncResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class AsyncPollingCallback extends EpsRequestManager.BaseCallback<AsyncResponse> {
    public final EpsRequestManager client;

    public AsyncPollingCallback(EpsApiClient client) {
        client.super();
        this.client = client;
    }

    @Override
    public void onResponse(@NonNull Call<AsyncResponse> call, @NonNull Response<AsyncResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            int requestId = response.body().getRequestId();
            // A reply that arrives after the session has expired starts no polling and posts no
            // event.
            if (client.isSessionExpired()) {
                return;
            }
            // Taken just before the first status call, so RequestStatusCallback's two-minute limit
            // is counted from this point.
            long startTime = System.currentTimeMillis();
            client.apiService.getShutterRequestStatus(EpsRequestManager.getSessionId(), requestId).enqueue(new RequestStatusCallback(client, startTime));
        } else {
            client.eventBus.post(new events.AllowShuttersEvent(0));
            client.handleError(response);
        }
    }
}
