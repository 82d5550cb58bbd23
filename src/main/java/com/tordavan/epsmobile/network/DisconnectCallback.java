/*
 * Completes a logout request: a successful reply cancels the HTTP client's pending calls and posts
 * LogoutEvent(false, cancelFlag), while a failed one posts LogoutEvent(true, cancelFlag) and
 * reports the error.
 */
package com.tordavan.epsmobile.network;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;

public final class DisconnectCallback extends EpsRequestManager.BaseCallback<Void> {
    public final EpsRequestManager client;
    public final boolean cancelFlag;

    public DisconnectCallback(EpsApiClient client) {
        client.super();
        this.client = client;
        // Set to true for every instance and sent as the second LogoutEvent argument on both
        // paths.
        this.cancelFlag = true;
    }

    @Override
    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
        if (response.isSuccessful()) {
            OkHttpClient httpClient = client.httpClient;
            // When no HTTP client is set, nothing is cancelled, but the logout event is still
            // posted.
            if (httpClient != null) {
                // Cancel every queued and running call of the closed session.
                httpClient.dispatcher().cancelAll();
            }
            client.eventBus.post(new events.LogoutEvent(false, cancelFlag));
        } else {
            client.eventBus.post(new events.LogoutEvent(true, cancelFlag));
            client.handleError(response);
        }
    }
}
