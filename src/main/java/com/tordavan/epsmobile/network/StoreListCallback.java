/*
 * Once the server accepts a temperature configuration, writes the items given at construction into
 * the local database and posts them in TempConfPostedEvent. A failed response posts the empty
 * event and goes to handleError.
 */
package com.tordavan.epsmobile.network;

import android.content.Context;

import com.tordavan.epsmobile.features.home.NetworkHelper;

import java.util.List;

import events.TempConfPostedEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class StoreListCallback extends EpsRequestManager.BaseCallback<Void> {
    public final EpsRequestManager client;
    public final List items;

    public StoreListCallback(EpsApiClient client, List items) {
        client.super();
        this.client = client;
        this.items = items;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            Context context = client.context;
            // The database write comes first, so the items are stored before the event is posted.
            NetworkHelper.insertTemperatureDevicesInDb(context, items);
            client.eventBus.post(new TempConfPostedEvent(items));
        } else {
            client.eventBus.post(new TempConfPostedEvent());
            client.handleError(response);
        }
    }
}
