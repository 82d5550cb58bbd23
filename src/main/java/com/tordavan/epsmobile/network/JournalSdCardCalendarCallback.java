/*
 * Forwards the list of SD-card calendar items from a journal calendar request in a
 * JournalCalendarEvent. A failed response posts the empty event and goes to handleError.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.journal.JournalSdCardCalendarItem;

import java.util.List;

import events.JournalCalendarEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class JournalSdCardCalendarCallback
        extends EpsRequestManager.BaseCallback<List<JournalSdCardCalendarItem>> {
    public final EpsRequestManager client;

    public JournalSdCardCalendarCallback(EpsApiClient client) {
        client.super();
        this.client = client;
    }

    @Override
    public final void onResponse(Call<List<JournalSdCardCalendarItem>> call,
                           Response<List<JournalSdCardCalendarItem>> response) {
        if (response.isSuccessful()) {
            // The body is not null-checked here, so a successful response without a body is passed
            // on as null.
            client.eventBus.post(new JournalCalendarEvent(response.body()));
        } else {
            client.eventBus.post(new JournalCalendarEvent());
            client.handleError(response);
        }
    }
}
