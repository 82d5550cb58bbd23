/*
 * Polls the status of an alarm-schedule request and reports the outcome in
 * AlarmSchedulesUpdatedEvent, or in PollingTimedOutEvent once the time limit passes.
 * AlarmSchedulesUpdatedEvent carries true on error paths and false on OK. The client's
 * scheduleRequested flag is cleared on each of these endings and on transport failure. Unfinished
 * statuses retry with this same callback, so startTime stays fixed across polls.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.models.schedule.RequestStatusResponse;

import events.AlarmSchedulesUpdatedEvent;
import events.PollingTimedOutEvent;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Polling callback for alarm schedule request status.
 * Polls every 5s for up to 2 minutes.
 */
public final class RequestStatusCallback2 extends EpsRequestManager.BaseCallback<RequestStatusResponse> {

    public final EpsRequestManager client;
    public final long startTime;

    public RequestStatusCallback2(EpsRequestManager client,
                                 long startTime) {
        client.super();
        this.client = client;
        this.startTime = startTime;
    }

    @Override
    public final void onFailure(Call<RequestStatusResponse> call, Throwable t) {
        client.eventBus.post(new AlarmSchedulesUpdatedEvent(true));
        client.scheduleRequested = false;
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<RequestStatusResponse> call,
                          Response<RequestStatusResponse> response) {
        // Checked before anything else, so an expired session ends polling without posting an
        // event.
        if (client.isSessionExpired()) return;

        if (response.isSuccessful() && response.body() != null
                && response.body().getStatus() != null) {

            // Tested before the status, so an OK that arrives 120001 ms after the start is
            // reported as a timeout rather than as success.
            if (System.currentTimeMillis() - startTime > 120000L) {
                client.scheduleRequested = false;
                client.eventBus.post(new PollingTimedOutEvent());
                return;
            }

            switch (response.body().getStatus()) {
                case ERROR:
                // Falls through from ERROR, so both statuses share the error handling.
                case UNREACHABLE:
                    client.scheduleRequested = false;
                    client.handleError(response);
                    client.eventBus.post(new AlarmSchedulesUpdatedEvent(true));
                    break;
                case OK:
                    client.scheduleRequested = false;
                    client.eventBus.post(new AlarmSchedulesUpdatedEvent(false));
                    break;
                default:
                    EpsRequestManager.scheduleRetry(call, this, 5000L);
                    break;
            }
        } else {
            client.scheduleRequested = false;
            client.handleError(response);
            client.eventBus.post(new AlarmSchedulesUpdatedEvent(true));
        }
    }
}
