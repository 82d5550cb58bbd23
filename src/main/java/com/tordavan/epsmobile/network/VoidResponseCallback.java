package com.tordavan.epsmobile.network;

import events.ShutterLabelEditedEvent;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback handling the response to a request without return value. The retrofit callback business
 * logic is implemented in this class an it will send an event to the event bus when a result is
 * available (fetched data or error).
 */
public final class VoidResponseCallback extends EpsRequestManager.BaseCallback<Void> {
    public final EpsRequestManager owner;

    public VoidResponseCallback(EpsRequestManager owner) {
        owner.super();
        this.owner = owner;
    }

    /**
     * onFailure is not overridden, so this class posts no ShutterLabelEditedEvent for network
     * failures.
     */
    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            owner.eventBus.post(new ShutterLabelEditedEvent(false));
        } else {
            // The error event is posted before handleError runs on the response.
            owner.eventBus.post(new ShutterLabelEditedEvent(true));
            owner.handleError(response);
        }
    }
}
