package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.sdcard.SdCardCheckUpdate;

import events.CheckUpdateStateEvent;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback handling the response to a sdcard check update request. The retrofit callback business logic is
 * implemented in this class an it will send an event to the event bus when a result is available
 * (fetched data or error). While the update is not done, the request is retried after a delay.
 */
public final class SdCardCheckUpdateCallback extends EpsRequestManager.BaseCallback<SdCardCheckUpdate> {
    public final EpsRequestManager owner;

    public SdCardCheckUpdateCallback(EpsRequestManager owner) {
        // owner.super() binds the inner BaseCallback to this owner; the same owner posts every
        // event.
        owner.super();
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call<SdCardCheckUpdate> call, Response<SdCardCheckUpdate> response) {
        // Posts (true, false) and returns without scheduling a retry, so an error status or empty
        // body ends polling.
        if (!response.isSuccessful() || response.body() == null) {
            owner.eventBus.post(new CheckUpdateStateEvent(true, false));
            return;
        }
        if (response.body().isUpdateDone()) {
            owner.eventBus.post(new CheckUpdateStateEvent(false, true));
        } else {
            owner.eventBus.post(new CheckUpdateStateEvent(false, false));
            // Polls again every 3000 ms (3 s) until the update is done; this callback sets no
            // retry limit.
            EpsRequestManager.scheduleRetry(call, this, 3000L);
        }
    }

    @Override
    public final void onFailure(Call<SdCardCheckUpdate> call, Throwable t) {
        // Base failure handling runs first; the error event then also ends polling.
        super.onFailure(call, t);
        owner.eventBus.post(new CheckUpdateStateEvent(true, false));
    }
}
