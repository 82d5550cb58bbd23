/*
 * Handles the reply to a peering request. A successful reply records the demand id, posts
 * PeeringStartEvent and starts polling with PeeringPollingCallback. A failed or bodiless reply
 * clears requestPending, goes to handleError and posts PeeringStatusEvent built with 0.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.AsyncResponse;

import events.PeeringStartEvent;
import events.PeeringStatusEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class PeeringRequestCallback extends EpsRequestManager.BaseCallback<AsyncResponse> {
    public final EpsRequestManager client;

    public PeeringRequestCallback(EpsApiClient client) {
        client.super();
        this.client = client;
    }

    @Override
    public final void onFailure(Call<AsyncResponse> call, Throwable t) {
        // Failure paths clear requestPending. On success it stays set, and
        // PeeringPollingCallback clears it.
        client.requestPending = false;
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<AsyncResponse> call, Response<AsyncResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Stored on the shared client because both the polling request here and the later
            // endPeering request read client.demandId.
            client.demandId = response.body().getRequestId();
            client.eventBus.post(new PeeringStartEvent());
            // An expired session stops before polling, after PeeringStartEvent has already
            // been posted.
            if (client.isSessionExpired()) return;
            // The first poll goes out immediately, without the 5000 ms wait used between later
            // polls.
            client.apiService.getPeeringPolling(EpsRequestManager.getSessionId(), client.demandId)
                    .enqueue(new PeeringPollingCallback(client));
        } else {
            client.requestPending = false;
            client.handleError(response);
            client.eventBus.post(new PeeringStatusEvent(0));
        }
    }
}
