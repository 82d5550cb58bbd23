/*
 * Polls a shutter request's status every five seconds until it reaches OK, ERROR or UNREACHABLE,
 * or until two minutes have passed since startTimeMillis. OK posts a plain AllowShuttersEvent, and
 * every other ending posts AllowShuttersEvent(0).
 */
package com.tordavan.epsmobile.network;

import androidx.annotation.NonNull;

import com.tordavan.epsmobile.models.schedule.RequestStatusResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class RequestStatusCallback extends EpsRequestManager.BaseCallback<RequestStatusResponse> {
    public final EpsRequestManager client;
    /**
     * Fixed for the whole poll: the same instance goes to scheduleRetry, so every retry measures
     * from the first call.
     */
    public final long startTimeMillis;

    public RequestStatusCallback(EpsRequestManager client, long startTimeMillis) {
        client.super();
        this.client = client;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public void onResponse(@NonNull Call<RequestStatusResponse> call, @NonNull Response<RequestStatusResponse> response) {
        if (!response.isSuccessful() || response.body() == null || response.body().getStatus() == null) {
            client.handleError(response);
            client.eventBus.post(new events.AllowShuttersEvent(0));
            return;
        }
        // Stop polling after two minutes.
        long elapsed = System.currentTimeMillis() - this.startTimeMillis;
        // The limit is checked only after a valid reply; for example, a reply at 125000 ms elapsed
        // posts AllowShuttersEvent(0) even when its status is OK.
        if (elapsed > 120_000L) {
            client.eventBus.post(new events.AllowShuttersEvent(0));
            return;
        }
        switch (response.body().getStatus()) {
            case OK:
                client.eventBus.post(new events.AllowShuttersEvent());
                break;
            case ERROR:
            case UNREACHABLE:
                client.handleError(response);
                client.eventBus.post(new events.AllowShuttersEvent(0));
                break;
            // Any other status waits 5000 ms and sends the same call again through the same
            // callback.
            default:
                EpsRequestManager.scheduleRetry(call, this, 5_000L);
        }
    }

    @Override
    public void onFailure(@NonNull Call<RequestStatusResponse> call, @NonNull Throwable t) {
        client.eventBus.post(new events.AllowShuttersEvent(0));
        // The shutter event is posted before the base failure handling runs.
        super.onFailure(call, t);
    }
}
