/*
 * Echoes the string given at construction in LabelPostedEvent once the server accepts the request.
 * An error response posts the empty LabelPostedEvent and goes to handleError.
 */
package com.tordavan.epsmobile.network;

import events.LabelPostedEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class StringResultCallback extends EpsRequestManager.BaseCallback<Void> {
    public final EpsRequestManager client;
    public final String value;

    public StringResultCallback(EpsApiClient client, String value) {
        client.super();
        this.client = client;
        this.value = value;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            // The value comes from the constructor, not from the response, which has no body.
            client.eventBus.post(new LabelPostedEvent(value));
        } else {
            client.eventBus.post(new LabelPostedEvent());
            client.handleError(response);
        }
    }
}
