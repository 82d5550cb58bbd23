/*
 * Delivers SD-card journal records and the server message in a JournalRecordsEvent. Any
 * unsuccessful or bodiless response posts the empty JournalRecordsEvent before handleError runs.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.journal.JournalSdCardResponse;

import events.JournalRecordsEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class JournalSdCardCallback extends EpsRequestManager.BaseCallback<JournalSdCardResponse> {
    public final EpsRequestManager client;

    /**
     * Takes the concrete EpsApiClient but keeps it as EpsRequestManager, the type whose fields and
     * handlers this callback uses.
     */
    public JournalSdCardCallback(EpsApiClient client) {
        client.super();
        this.client = client;
    }

    @Override
    public final void onResponse(Call<JournalSdCardResponse> call, Response<JournalSdCardResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            final JournalSdCardResponse journalResponse = response.body();
            client.eventBus.post(new JournalRecordsEvent(journalResponse.getJournalItems(), journalResponse.getMessage()));
        } else {
            client.eventBus.post(new JournalRecordsEvent());
            client.handleError(response);
        }
    }
}
