/*
 * Applies a private-mode change after the server accepts it, storing the forbidden flag both in
 * the private-mode preference and in the session's camera config. StatesUpdatedEvent is posted on
 * success, on an error response after handleError, and on a transport failure, so every outcome
 * posts it.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.PrivateMode;

import events.StatesUpdatedEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class PrivateModeAccessLiveCallback extends EpsRequestManager.BaseCallback<Void> {
    public final EpsRequestManager client;
    public final PrivateMode mode;

    public PrivateModeAccessLiveCallback(EpsApiClient client, PrivateMode mode) {
        client.super();
        this.client = client;
        this.mode = mode;
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        client.eventBus.post(new StatesUpdatedEvent());
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            client.preferencesHolder.getPrivateModePref()
                    .put(mode == PrivateMode.ACCES_LIVE_FORBIDDEN);
            // Only the second, private-mode argument is given; the first is passed as null.
            client.sessionPreferences.setCameraGlobalConfig(null, mode == PrivateMode.ACCES_LIVE_FORBIDDEN);
        } else {
            client.handleError(response);
        }
        client.eventBus.post(new StatesUpdatedEvent());
    }
}
