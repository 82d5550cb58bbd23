/*
 * Screen that charts the temperature history of one selected device over a chosen period, with
 * coloured background bands for system state changes and optional high/low threshold lines.
 * Construction registers a context listener that requests the device list;
 * onTemperatureConfReceived keeps the activated devices and fills the period and device spinners.
 * onPeriodSelected and onDeviceSelected set startDate, endDate and deviceId and call
 * onDateRangeChanged, which sends one history request at a time guarded by chartLoaded;
 * onTemperaturesReceived clears that flag and draws the chart in the web view. Configuration
 * changes hide the chart and re-run updateLayout after a delay.
 */
package activitybase;

import android.content.res.Configuration;
import android.os.Handler;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;
import com.tordavan.epsmobile.models.global.Device;
import com.tordavan.epsmobile.models.temperature.Band;
import com.tordavan.epsmobile.models.temperature.TemperatureHistory;
import com.tordavan.epsmobile.models.temperature.TemperatureHistoryPoint;
import com.tordavan.epsmobile.models.temperature.TemperatureLimit;
import com.tordavan.epsmobile.models.water.SystemEvent;
import com.tordavan.epsmobile.network.DevicesCallback;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.TemperatureHistoryCallback;
import com.tordavan.epsmobile.views.HighChartsWebView;
import com.tordavan.epsmobile.views.MaterialSpinner;
import com.tordavan.protection24.R;

import java.util.TimeZone;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import events.TempConfReceivedEvent;
import events.TemperaturesEvent;

import com.squareup.otto.Subscribe;

import app.ui2.BaseChartActivity;

public class TemperatureFollowupFragment extends BaseChartActivity {
    /**
     * -1 means no device chosen yet; onTemperatureConfReceived then matches by deviceLabel or
     * falls back to the first device.
     */
    public long deviceId = -1;
    public String deviceLabel;
    /**
     * When not -1, an epoch-millisecond date whose whole day onTemperatureConfReceived preselects
     * as the custom period.
     */
    public long lastStatementDate = -1;
    public MaterialSpinner deviceSpinner;
    public View firstDivider;
    public View secondDivider;
    public TextView legendText;
    /**
     * Holds only devices with ACTIVATED status; spinner positions index directly into this list.
     */
    public ArrayList<Device> devices = new ArrayList<>();

    @Override
    public final String getAnalyticsScreenName() {
        return "TemperatureFollowup";
    }

    public TemperatureFollowupFragment() {
        addOnContextAvailableListener(context -> inject());
    }

    public final void inject() {
        // Runs when the context becomes available; the device request is sent only while the
        // session is valid, and DevicesCallback handles the reply.
        EpsRequestManager requestManager = this.networkClient;
        if (!requestManager.isSessionExpired()) {
            requestManager.apiService.getTemperatures(EpsRequestManager.getSessionId()).enqueue(new DevicesCallback(requestManager));
        }
    }

    @Override
    public final String getChartUrl() {
        return "file:///android_asset/www/charts.html";
    }

    @Override
    public final void onDateRangeChanged() {
        // chartLoaded blocks a second request while one is pending; it stays true until
        // onTemperaturesReceived resets it, so range or device changes made meanwhile send
        // nothing.
        if (!this.chartLoaded) {
            this.chartLoaded = true;
            this.showProgressDialog(null, null);
            EpsRequestManager requestManager = this.networkClient;
            // Start and end are sent as epoch milliseconds, with the current deviceId, possibly
            // still -1, as the device argument.
            long l = this.startDate.getTimeInMillis();
            long l1 = this.endDate.getTimeInMillis();
            long j = this.deviceId;
            if (!requestManager.isSessionExpired()) {
                requestManager.apiService.getTemperatureHistory(EpsRequestManager.getSessionId(), l, l1, j)
                        .enqueue(new TemperatureHistoryCallback(requestManager));
            }
        }
    }

    public final void updateLayout(Configuration configuration) {
        LoginInfo loginInfo;
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; there both dividers and the
        // date-range divider are set GONE (8).
        if (configuration.orientation == 2) {
            this.firstDivider.setVisibility(8);
            this.secondDivider.setVisibility(8);
            this.divider.setVisibility(8);
        } else {
            this.firstDivider.setVisibility(0);
            this.secondDivider.setVisibility(0);
            loginInfo = EpsApplication.loginInfo;
            // Professional accounts get the pro legend; a null loginInfo counts as
            // non-professional.
            this.legendText.setText(loginInfo != null && loginInfo.isProfessional() ? R.string.ihm_global_legende_protection_pro : R.string.ihm_global_legende_protection);
            // The date-range divider reappears only when the period spinner sits on position 3,
            // the custom range.
            if (this.spinner.getSelectedItemPosition() == 3) {
                this.divider.setVisibility(0);
            }
        }

        // In either orientation the chart is made visible and resized, undoing the INVISIBLE state
        // set in onConfigurationChanged.
        this.chartView.setVisibility(0);
        this.chartView.updateSize2();
    }

    public final void onPeriodSelected(int datePos, boolean byUser) {
        // The custom-range divider is hidden first; only case 3 shows it again.
        this.divider.setVisibility(8);
        // Negative positions and selections not made by the user are ignored, so only user choices
        // change the range.
        if (datePos < 0 || !byUser) {
            return;
        }

        switch (datePos) {
            case 0: {
                // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE: the range starts at 00:00 UTC
                // today, seconds kept, and ends now.
                this.startDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                this.startDate.set(11, 0);
                this.startDate.set(12, 0);
                this.endDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                this.onDateRangeChanged();
                break;
            }

            case 1: {
                this.startDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // Field 3 is WEEK_OF_YEAR, so this goes back one week before truncating to
                // midnight; e.g. a Wednesday afternoon gives the previous Wednesday 00:00 UTC.
                this.startDate.add(3, -1);
                this.startDate.set(11, 0);
                this.startDate.set(12, 0);
                this.endDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                this.onDateRangeChanged();
                break;
            }

            case 2: {
                this.startDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // Field 2 is MONTH: one month back, e.g. 31 March gives the last day of February,
                // since Calendar clamps to the shorter month.
                this.startDate.add(2, -1);
                this.startDate.set(11, 0);
                this.startDate.set(12, 0);
                this.endDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                this.onDateRangeChanged();
                break;
            }

            case 3: {
                // The custom range fetches nothing here; it only shows the current startDate and
                // endDate in the date fields.
                this.divider.setVisibility(0);
                this.endDateView.setText(this.dateFormat.format(this.endDate.getTime()));
                this.startDateView.setText(this.dateFormat.format(this.startDate.getTime()));
                break;
            }
        }

        // Runs for every accepted position, including ones no case matches.
        this.updateDateViews();
    }

    public final void onDeviceSelected(int position, boolean byUser) {
        // An empty list or negative position is ignored; the position is used directly as an index
        // into devices.
        if (position < 0 || !byUser || this.devices.isEmpty()) {
            return;
        }

        this.deviceId = this.devices.get(position).getId();
        this.onDateRangeChanged();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // INVISIBLE (4) keeps the chart's space in the layout until ConfigurationChangeRunnable
        // runs updateLayout.
        this.chartView.setVisibility(4);
        new Handler().postDelayed(new ConfigurationChangeRunnable(this, configuration), 500);
    }

    @Subscribe
    public void onTemperatureConfReceived(TempConfReceivedEvent event) {
        // An error or a missing device list leaves the spinners untouched and only closes the
        // progress dialog.
        if (event.error || (event.devices == null)) {
            this.dismissProgress();
            return;
        }

        this.devices = new ArrayList<>();
        for (Device device : event.devices) {
            if (device.getDeviceStatus() == Device.DeviceStatus.ACTIVATED) {
                this.devices.add(device);
            }
        }

        int position = 0;
        // With a known last statement date, the period spans that whole day, 00:00 to 23:59 in the
        // calendars' time zone, and the period spinner opens on the custom position 3.
        if (this.lastStatementDate != -1) {
            this.startDate.setTimeInMillis(this.lastStatementDate);
            this.startDate.set(11, 0);
            this.startDate.set(12, 0);
            this.endDate.setTimeInMillis(this.lastStatementDate);
            this.endDate.set(11, 23);
            this.endDate.set(12, 59);
            position = 3;
        }

        // Period labels come from a string array resource; position 0 is selected when no last
        // statement date is set.
        this.spinner.setItems(this.getResources().getStringArray(R.array.ihm_global_temperature_chart));
        this.spinner.setSelection(position);

        // position is reused for the device spinner: the last index matching deviceId or
        // deviceLabel wins, e.g. an id match at 1 and a label match at 3 give 3; with no match the
        // first device is selected.
        position = 0;
        String[] deviceLabels = new String[this.devices.size()];
        for (int i = 0; i < this.devices.size(); i++) {
            deviceLabels[i] = this.devices.get(i).getLabel();
            if (this.deviceId != -1 && this.devices.get(i).getId() == this.deviceId || this.deviceLabel != null && this.deviceLabel.equals(deviceLabels[i])) {
                position = i;
            }
        }
        this.deviceSpinner.setItems(deviceLabels);
        this.deviceSpinner.setSelection(position);
        // Applied after both spinners are filled so the legend and custom-range divider match the
        // selection and current orientation.
        this.updateLayout(this.getResources().getConfiguration());
    }

    @Subscribe
    public void onTemperaturesReceived(TemperaturesEvent event) {
        TemperatureHistory temperatureReponse;
        TemperatureLimit highRule;
        TemperatureLimit lowRule;
        // Cleared first so a new request can be sent whether or not this reply is usable.
        this.chartLoaded = false;
        if (event.failed || ((temperatureReponse = event.history).getTemperatureHistoryPoints() == null)) {
            // On failure or missing points the progress view is shown and the chart set GONE.
            this.progressView.setVisibility(0);
            this.chartView.setVisibility(8);
            this.dismissProgress();
            return;
        }

        // Keys are point timestamps and values temperatures; l ends holding the last point's
        // timestamp, or 0 when there are none.
        LongSparseArray temperatures = new LongSparseArray<>();
        long l = 0;
        for (TemperatureHistoryPoint point : temperatureReponse.getTemperatureHistoryPoints()) {
            temperatures.append(point.getTimestamp(), point.getTemperature());
            l = point.getTimestamp();
        }

        HighChartsWebView highChartsWebView = this.chartView;
        String title = this.getString(R.string.temperatures_unit);
        ArrayList bands = new ArrayList();
        // Bands are built only when there are system events and at least one temperature point,
        // which the first band needs as its start.
        if (temperatureReponse.getSystemEvents() != null && !temperatureReponse.getSystemEvents().isEmpty() && !temperatureReponse.getTemperatureHistoryPoints().isEmpty()) {
            List<SystemEvent> events = SystemEvent.sort(temperatureReponse.getSystemEvents());
            // The loop runs one step past the last event index: step 0 spans from the first point
            // to the first event in that event's colour, middle steps span consecutive events in
            // the earlier event's colour, and the final step runs from the last event to 12 hours
            // (43200000 ms) after the last point. For example, points from t0 to tL and events e0
            // at t1 and e1 at t2 give [t0,t1] and [t1,t2] coloured by e0, then [t2,tL+12h]
            // coloured by e1.
            for (int n = 0; n <= temperatureReponse.getSystemEvents().size(); ++n) {
                if (n == 0) {
                    bands.add(new Band(temperatureReponse.getTemperatureHistoryPoints().get(0).getTimestamp(), events.get((int) n).getTimestamp(), this.getStateColor(events.get((int) n).getMode()), this.getStateColor(events.get((int) n).getMode())));
                    continue;
                }
                if (n == events.size() && l != 0) {
                    bands.add(new Band(events.get((int) (n - 1)).getTimestamp(), l + 43200000, this.getStateColor(events.get((int) (n - 1)).getMode()), this.getStateColor(events.get((int) (n - 1)).getMode())));
                    continue;
                }
                bands.add(new Band(events.get((int) (n - 1)).getTimestamp(), events.get((int) n).getTimestamp(), this.getStateColor(events.get((int) (n - 1)).getMode()), this.getStateColor(events.get((int) (n - 1)).getMode())));
            }
        }

        highRule = temperatureReponse.getHighRule();
        lowRule = temperatureReponse.getLowRule();

        // Only when both rules are enabled is the page's updateDataWithThreshold called directly
        // with the high and low limits; otherwise updateData2 draws data and bands without
        // thresholds.
        if (highRule.isEnable() && lowRule.isEnable()) {
            String dataJs = HighChartsWebView.dataToJsArray(temperatures);
            String bandsJs = HighChartsWebView.bandsToString(bands);

            String script = "updateDataWithThreshold([" + dataJs + "], '', '" + title + "', [" + bandsJs + "], " + highRule.getLimit() + ", " + lowRule.getLimit() + ",0)";
            highChartsWebView.loadUrl(String.format("javascript:%s", script));
        } else {
            highChartsWebView.updateData2(temperatures, title, bands);
        }

        // Success hides the progress view and shows the chart.
        this.progressView.setVisibility(8);
        this.chartView.setVisibility(0);
        this.dismissProgress();
    }
}
