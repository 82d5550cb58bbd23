/*
 * Polls the status of a peering demand started by PeeringRequestCallback and drives it to an end.
 * A pending refresh discards the response, and ERROR, TIMEOUT and failed responses end polling
 * with an event. Any other status waits 5000 ms and polls again with this callback. OK sends
 * endPeering and hands the stored token to PeeringTokenSaveCallback. Every ending path clears
 * requestPending, while retries leave it set.
 */
package com.tordavan.epsmobile.network;

import android.util.Base64;

import com.tordavan.epsmobile.models.peering.PeeringEndingRequest;
import com.tordavan.epsmobile.models.peering.PeeringPollingResult;

import events.PeeringStatusEvent;
import events.PollingTimedOutEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class PeeringPollingCallback extends EpsRequestManager.BaseCallback<PeeringPollingResult> {
    public final EpsRequestManager client;

    public PeeringPollingCallback(EpsRequestManager client) {
        client.super();
        this.client = client;
    }

    @Override
    public final void onFailure(Call<PeeringPollingResult> call, Throwable t) {
        // Cleared before the base handling runs, so the flag is reset even if that handling
        // throws.
        client.requestPending = false;
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<PeeringPollingResult> call, Response<PeeringPollingResult> response) {
        // Checked before the status, so a refresh requested mid-poll drops this reply and stops
        // the loop, resetting both flags.
        if (client.refreshPending) {
            client.refreshPending = false;
            client.requestPending = false;
            return;
        }
        if (response.isSuccessful() && response.body() != null && response.body().getStatus() != null) {
            switch (response.body().getStatus()) {
                case ERROR:
                    client.requestPending = false;
                    client.handleError(response);
                    client.eventBus.post(new PeeringStatusEvent(0));
                    break;
                case OK:
                    client.requestPending = false;
                    if (client.isSessionExpired()) return;
                    String encodedToken = client.getPeeringToken();
                    // The stored token is Base64-decoded, its characters are reversed and the
                    // result is re-encoded for the request, so a decoded "abc" is sent as the
                    // encoding of "cba". The unmodified encoded token is the one saved afterwards.
                    String inverted = new StringBuilder(new String(Base64.decode(encodedToken, Base64.NO_WRAP))).reverse().toString();
                    client.apiService.endPeering(new PeeringEndingRequest(
                            EpsRequestManager.getSessionId(),
                            client.deviceModel,
                            client.androidId,
                            Base64.encodeToString(inverted.getBytes(), Base64.NO_WRAP),
                            client.demandId))
                            .enqueue(new PeeringTokenSaveCallback(client, encodedToken));
                    break;
                case TIMEOUT:
                    client.requestPending = false;
                    client.eventBus.post(new PollingTimedOutEvent());
                    break;
                default:
                    client.pollingAttempts++;
                    EpsRequestManager.scheduleRetry(call, this, 5000L);
                    break;
            }
        } else {
            client.requestPending = false;
            client.handleError(response);
            client.eventBus.post(new PeeringStatusEvent(0));
        }
    }
}
