/*
 * Starts polling for a device test once the server accepts it: the returned test id and a start
 * time go to DeviceTestPollCallback, which does the rest. A failed or bodiless reply posts
 * TestResultsReceivedEvent built with 0, then goes to handleError.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.test.AsyncTestResponse;
import com.tordavan.epsmobile.models.test.DeviceTestResponse;

import java.util.ArrayList;

import events.TestResultsReceivedEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class AsyncTestCallback extends EpsRequestManager.BaseCallback<AsyncTestResponse> {
    public final EpsRequestManager client;

    public AsyncTestCallback(EpsApiClient client) {
        client.super();
        this.client = client;
    }

    @Override
    public final void onResponse(Call<AsyncTestResponse> call, Response<AsyncTestResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            // A new list, so ids from earlier tests are dropped before this one is added.
            client.testIds = new ArrayList<>();
            long testId = response.body().getTestId();
            if (client.isSessionExpired()) return;
            final long startTime = System.currentTimeMillis();
            Call<DeviceTestResponse> deviceTestCall =
                    client.apiService.getDeviceTestStatus(EpsRequestManager.getSessionId(), testId);
            // The id and the call are registered in testIds and pendingCalls before enqueue, so
            // DeviceTestPollCallback can remove them whatever the outcome.
            client.testIds.add(testId);
            client.pendingCalls.add(deviceTestCall);
            deviceTestCall.enqueue(new DeviceTestPollCallback(client, startTime, testId));
        } else {
            client.eventBus.post(new TestResultsReceivedEvent(0));
            client.handleError(response);
        }
    }
}
