/*
 * Turns a journal response into a JournalEvent carrying its items and message. A failed or
 * bodiless response posts the empty JournalEvent and then goes to handleError.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.journal.JournalResponse;

import events.JournalEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class JournalCallback extends EpsRequestManager.BaseCallback<JournalResponse> {
    public final EpsRequestManager client;

    public JournalCallback(EpsApiClient client) {
        // BaseCallback is an inner class, so this qualified super call binds the given client as
        // its enclosing instance.
        client.super();
        this.client = client;
    }

    @Override
    public final void onResponse(Call<JournalResponse> call, Response<JournalResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            final JournalResponse journalResponse = response.body();
            client.eventBus.post(new JournalEvent(journalResponse.getJournalItems(), journalResponse.getMessage()));
        } else {
            client.eventBus.post(new JournalEvent());
            client.handleError(response);
        }
    }
}
