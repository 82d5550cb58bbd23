/*
 * Delivers the list of devices that can be tested in DevicesReceivedEvent. An error response posts
 * the empty DevicesReceivedEvent and then goes to handleError.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.test.TestableDevice;

import java.util.List;

import events.DevicesReceivedEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class TestableDevicesCallback extends EpsRequestManager.BaseCallback<List<TestableDevice>> {
    public final EpsRequestManager client;

    public TestableDevicesCallback(EpsApiClient client) {
        client.super();
        this.client = client;
    }

    @Override
    public final void onResponse(Call<List<TestableDevice>> call, Response<List<TestableDevice>> response) {
        if (response.isSuccessful()) {
            // The body is posted as is, so a successful response without a body yields null rather
            // than an empty list.
            client.eventBus.post(new DevicesReceivedEvent(response.body()));
        } else {
            client.eventBus.post(new DevicesReceivedEvent());
            client.handleError(response);
        }
    }
}
