/*
 * Polls the status of one device test until it completes, fails or runs past its time limit. Every
 * ending path posts a TestResultsReceivedEvent and removes this test's id and call from the
 * client's shared testIds and pendingCalls lists. Only the not-yet-completed path keeps them, and
 * it reuses this same callback through scheduleRetry.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.test.DeviceTestResponse;

import events.TestResultsReceivedEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class DeviceTestPollCallback extends EpsRequestManager.BaseCallback<DeviceTestResponse> {
    public final EpsRequestManager client;
    public final long startTime;
    public final long testId;

    public DeviceTestPollCallback(EpsRequestManager client, long startTime, long testId) {
        client.super();
        this.client = client;
        this.startTime = startTime;
        this.testId = testId;
    }

    @Override
    public final void onFailure(Call<DeviceTestResponse> call, Throwable t) {
        super.onFailure(call, t);
        client.testIds.remove(testId);
        client.pendingCalls.remove(call);
    }

    @Override
    public final void onResponse(Call<DeviceTestResponse> call, Response<DeviceTestResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            // 300000 ms is five minutes from the start time set by AsyncTestCallback. It is
            // checked before completion, so a finished result that arrives at 300001 ms is still
            // reported as a timeout.
            if (System.currentTimeMillis() - startTime > 300000L) {
                client.eventBus.post(new TestResultsReceivedEvent());
                client.cancelAllRequests();
                client.testIds.remove(testId);
                client.pendingCalls.remove(call);
                return;
            }
            final DeviceTestResponse testResponse = response.body();
            if (testResponse.isTestCompleted()) {
                client.eventBus.post(new TestResultsReceivedEvent(testResponse));
                client.testIds.remove(testId);
                client.pendingCalls.remove(call);
            } else {
                // This passes the same callback instance, so startTime and testId carry over to
                // the next poll.
                EpsRequestManager.scheduleRetry(call, this, -1L);
            }
        } else {
            client.eventBus.post(new TestResultsReceivedEvent());
            client.testIds.remove(testId);
            client.pendingCalls.remove(call);
            client.handleError(response);
        }
    }
}
