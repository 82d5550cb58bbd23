/*
 * Stores a camera sound on/off choice after the server accepts it, both in the sound preference
 * and in the session's camera config. SoundStateUpdatedEvent is posted on success, on an error
 * response and on a transport failure.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.SoundState;

import events.SoundStateUpdatedEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class SoundStateCallback extends EpsRequestManager.BaseCallback<Void> {
    public final EpsRequestManager client;
    public final SoundState state;

    public SoundStateCallback(EpsApiClient client, SoundState state) {
        client.super();
        this.client = client;
        this.state = state;
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        client.eventBus.post(new SoundStateUpdatedEvent());
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            client.preferencesHolder.getCameraSoundPref()
                    .put(state == SoundState.SOUND_ON);
            // Sound is the first argument and the second is null here, the reverse of the
            // private-mode callback.
            client.sessionPreferences.setCameraGlobalConfig(state == SoundState.SOUND_ON, null);
        } else {
            client.handleError(response);
        }
        client.eventBus.post(new SoundStateUpdatedEvent());
    }
}
