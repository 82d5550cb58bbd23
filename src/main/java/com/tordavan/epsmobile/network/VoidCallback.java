/*
 * Posts a JournalRecordsDeletedEvent for each HTTP response; transport failures fall through to
 * BaseCallback.
 */
package com.tordavan.epsmobile.network;

import events.JournalRecordsDeletedEvent;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Posts an event telling whether the request succeeded.
 */
public final class VoidCallback extends EpsRequestManager.BaseCallback<Void> {
    public final EpsRequestManager manager;

    public VoidCallback(EpsApiClient manager) {
        manager.super();
        this.manager = manager;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        // The flag is the negation of isSuccessful(), so a 2xx response posts false and any other
        // status posts true.
        manager.eventBus.post(new JournalRecordsDeletedEvent(!response.isSuccessful()));
    }
}
