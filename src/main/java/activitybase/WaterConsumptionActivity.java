/*
 * Shows recent water consumption. loadContent asks the server for the follow-up from six days ago
 * until now. The reply arrives as a ConsumptionEvent, which rebuilds the list and sets a new
 * ConsumptionChartAdapter. That adapter takes the water price from the valve state held by the
 * home repository.
 */
package activitybase;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ConsumptionChartAdapter;
import com.squareup.otto.Subscribe;
import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl;
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.WaterConsumptionCallback;
import com.tordavan.protection24.R;

import events.ConsumptionEvent;
import repository.HomeRepository;

import java.util.TimeZone;

import java.util.ArrayList;
import java.util.Calendar;

public class WaterConsumptionActivity extends InjectableActivity {

    public HomeRepository repository;
    public ArrayList consumptions;

    @Override
    public final String getAnalyticsScreenName() {
        return "WaterConsumptionLast";
    }

    @Override
    public final void initViews() {
        super.initViews();
    }

    @Override
    public final int getTitleRes() {
        return R.string.ihm_conso_eau;
    }

    @Override
    public final void loadContent() {
        // The calendar is set to the current instant in UTC and moved back six days at the same
        // time of day. For example, Wednesday 10:00 UTC gives the previous Thursday 10:00 UTC, not
        // the start of a day.
        Calendar monday = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        monday.add(Calendar.DAY_OF_YEAR, -6);
        long from = monday.getTimeInMillis();
        long now = System.currentTimeMillis();
        // No request is made while the session is expired.
        if (!networkClient.isSessionExpired()) {
            networkClient.apiService.getWaterFollowup(EpsRequestManager.getSessionId(), from, now)
                    .enqueue(new WaterConsumptionCallback(networkClient));
        }
    }

    @Subscribe
    public void onConsumptionReceived(ConsumptionEvent event) {
        // On error, or when the consumption is null, nothing here changes, including the progress
        // indicator.
        if (!event.error && event.consumption != null) {
            // A new list is built on each event, so repeated events do not pile up entries.
            consumptions = new ArrayList<>();
            consumptions.addAll(event.consumption.getConsumptions());
            dismissProgress();
            recyclerView.setAdapter(createAdapter());
        }
    }

    public final RecyclerView.Adapter createAdapter() {
        // Requires the repository to be a HomepageRepositoryImpl; any other implementation throws
        // a ClassCastException here.
        ValveStateResponse valveState2 = ((HomepageRepositoryImpl) repository).getValveState2();

        // A missing valve state or an empty price gives the adapter the price "0".
        if (valveState2 != null && !TextUtils.isEmpty(valveState2.getWaterPrice())) {
            return new ConsumptionChartAdapter(this, consumptions, valveState2.getWaterPrice());
        } else {
            return new ConsumptionChartAdapter(this, consumptions, "0");
        }
    }

}
