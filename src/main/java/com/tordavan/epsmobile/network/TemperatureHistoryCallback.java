/*
 * Converts the timestamps of a temperature history to the login's time zone before posting it in
 * TemperaturesEvent. The points and system events are changed in place inside the response body. A
 * failed or bodiless response posts the empty TemperaturesEvent and goes to handleError.
 */
package com.tordavan.epsmobile.network;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;
import com.tordavan.epsmobile.models.temperature.TemperatureHistory;
import com.tordavan.epsmobile.models.temperature.TemperatureHistoryPoint;
import com.tordavan.epsmobile.models.water.SystemEvent;

import java.util.TimeZone;

import events.TemperaturesEvent;
import retrofit2.Call;
import retrofit2.Response;

public final class TemperatureHistoryCallback extends EpsRequestManager.BaseCallback<TemperatureHistory> {
    public final EpsRequestManager client;

    public TemperatureHistoryCallback(EpsRequestManager client) {
        client.super();
        this.client = client;
    }

    @Override
    public final void onResponse(Call<TemperatureHistory> call, Response<TemperatureHistory> response) {
        if (response.isSuccessful() && response.body() != null) {
            TemperatureHistory history = response.body();
            LoginInfo loginInfo = EpsApplication.loginInfo;
            // TimeZone.getOffset reads each timestamp as epoch milliseconds and includes daylight
            // saving at that instant. For a zone at UTC+1 in winter, it gives 3600000 for a
            // January point and 7200000 for a July one.
            TimeZone tz = EpsApplication.LoginInfoAccessor.getTimeZone();
            
            // Either list may be null; a null list is skipped.
            if (history.getTemperatureHistoryPoints() != null) {
                for (TemperatureHistoryPoint point : history.getTemperatureHistoryPoints()) {
                    point.addTimeZoneOffset(tz.getOffset(point.getTimestamp()));
                }
            }
            
            if (history.getSystemEvents() != null) {
                for (SystemEvent event : history.getSystemEvents()) {
                    event.addTimeZoneOffset(tz.getOffset(event.getTimestamp()));
                }
            }
            
            client.eventBus.post(new TemperaturesEvent(history));
        } else {
            client.eventBus.post(new TemperaturesEvent());
            client.handleError(response);
        }
    }
}
