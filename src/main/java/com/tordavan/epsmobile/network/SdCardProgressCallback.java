package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.sdcard.SdCardProgress;

import events.FormatEvent;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback handling the response to a sdcard progress request. The retrofit callback business logic is
 * implemented in this class an it will send an event to the event bus when a request fails.
 */
public final class SdCardProgressCallback extends EpsRequestManager.BaseCallback<SdCardProgress> {
    public final EpsRequestManager owner;

    public SdCardProgressCallback(EpsRequestManager owner) {
        // owner.super() binds the inner BaseCallback to the same owner used for events.
        owner.super();
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call<SdCardProgress> call, Response<SdCardProgress> response) {
        // Response handling lives in EpsRequestManager; this callback is passed along with the
        // call.
        EpsRequestManager.handleSdCardProgress(owner, this, call, response);
    }

    @Override
    public final void onFailure(Call<SdCardProgress> call, Throwable t) {
        // Base failure handling runs first, then a FormatEvent reports the failure to subscribers.
        super.onFailure(call, t);
        owner.eventBus.post(new FormatEvent());
    }
}
