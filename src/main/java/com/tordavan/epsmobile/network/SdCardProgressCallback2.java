/*
 * Handles SD-card progress polling. Responses go to EpsRequestManager.handleSdCardProgress along
 * with this callback. A failure gets the base handling and then a FormatEvent.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.sdcard.SdCardProgress;

import events.FormatEvent;

import retrofit2.Call;
import retrofit2.Response;

public final class SdCardProgressCallback2 extends EpsRequestManager.BaseCallback<SdCardProgress> {
    public final EpsRequestManager manager;

    public SdCardProgressCallback2(EpsRequestManager manager) {
        manager.super();
        this.manager = manager;
    }

    @Override
    public final void onFailure(Call<SdCardProgress> call, Throwable t) {
        super.onFailure(call, t);
        // The FormatEvent is posted after the base failure handling, on every failure.
        manager.eventBus.post(new FormatEvent());
    }

    @Override
    public final void onResponse(Call<SdCardProgress> call, Response<SdCardProgress> response) {
        EpsRequestManager.handleSdCardProgress(manager, this, call, response);
    }
}
