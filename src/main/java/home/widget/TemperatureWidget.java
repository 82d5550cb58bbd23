/*
 * Fills a home-page module with temperature data: the service state, a list of temperature
 * statements, the outdoor temperature with a weather icon, a device count, issues and the latest
 * alerts. bindTemperature is the single entry point. It calls the inherited showService first,
 * then shows or hides each area depending on which inputs are null or empty, so any mix of missing
 * data can be bound. The views and the show helpers are inherited from HomeModuleView.
 */
package home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.FavoriteStatementAdapter;

import com.tordavan.epsmobile.core.ui.NetworkSale;
import com.tordavan.epsmobile.features.home.data.model.HomepageTemperature;
import com.tordavan.epsmobile.features.home.data.model.Service;
import com.tordavan.epsmobile.models.global.ServiceState;
import com.tordavan.epsmobile.models.home.Alert;
import com.tordavan.epsmobile.models.temperature.TemperatureOutdoor;
import com.tordavan.epsmobile.models.temperature.TemperatureOutdoor.BackgroundCode;
import com.tordavan.epsmobile.models.temperature.TemperatureSummary;
import com.tordavan.protection24.R;

import home.HomeRefreshListener;

import java.util.Locale;

public class TemperatureWidget extends HomeModuleView {

    public TemperatureWidget(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null temperature shows the service as OFF and binds only the statement list and outdoor
     * areas. The device count, issue and alert blocks are then left unbound.
     */
    public final void bindTemperature(HomeRefreshListener listener,
                                HomepageTemperature temperature,
                                TemperatureSummary temperatureSummary,
                                TemperatureOutdoor temperatureOutdoor,
                                NetworkSale sale) {
        // Reinitialise widget
        ServiceState serviceState = ServiceState.OFF;
        if (temperature != null) {
            serviceState = temperature.getState();
        }
        showService(listener, serviceState, sale);
        // A null or empty statement list hides deviceList rather than showing an empty list.
        if (temperatureSummary != null && temperatureSummary.getTemperatureStatements() != null && !temperatureSummary.getTemperatureStatements().isEmpty()) {
            setTemperatureSummary(temperatureSummary);
        } else {
            deviceList.setVisibility(View.GONE);
        }
        if (temperatureOutdoor != null) {
            setTemperatureOutdoor(temperatureOutdoor);
        } else {
            shutterArea.setVisibility(GONE);
        }
        // Bind values
        if (temperature != null) {
            // Stays 0 without statements. For example, 3 statements against getNbDevices() of 5
            // give the text "3/5", and the count 3 also selects the plural form.
            int temperatureCount = 0;
            if (temperatureSummary != null && temperatureSummary.getTemperatureStatements() != null && !temperatureSummary.getTemperatureStatements().isEmpty()) {
                temperatureCount = temperatureSummary.getTemperatureStatements().size();
            }
            // INVISIBLE rather than GONE keeps the value's layout space while the device area is
            // shown.
            temperatureValue.setVisibility(View.INVISIBLE);
            deviceArea.setVisibility(View.VISIBLE);
            deviceText.setText(getContext().getResources().getQuantityString(R.plurals.ihm_homepage_temp_detecteurs, temperatureCount, String.format(Locale.getDefault(), "%d/%d", temperatureCount, temperature.getNbDevices())));
            deviceBadge.setVisibility(View.VISIBLE);
            showIssue(temperature.getIssue(), temperature.getDefectiveDevices(), false, false, true);
            setAlert(temperature);
        }
    }

    private void setAlert(HomepageTemperature temperature) {
        // Nothing is shown for a null or empty alert list.
        if (temperature.getLastAlerts() != null && !temperature.getLastAlerts().isEmpty()) {
            showAlert(new Alert(temperature.getLastAlerts()), false);
        }
    }

    private void setTemperatureOutdoor(TemperatureOutdoor temperatureOutdoor) {
        shutterArea.setVisibility(View.VISIBLE);
        // The cast truncates toward zero, so 21.8 shows as 21 and -0.5 as 0.
        shutterBadge.setText(String.valueOf((int) temperatureOutdoor.getOutdoorTemp()));
        shutterText.setText(R.string.temperatures_unit);

        // Only the partly cloudy case and the default case switch to a night icon when the
        // background code is NIGHT. Cloud, rain, storm and snow use one icon at any time of day.
        switch (temperatureOutdoor.getIconCode()) {
            case CLOUD:
                shutterIcon.setImageResource(R.drawable.ic_weather_clouds);
                break;

            case PARTIALY_CLOUD:
                shutterIcon.setImageResource(temperatureOutdoor.getBackgroundCode() == BackgroundCode.NIGHT ? R.drawable.ic_night_partly : R.drawable.ic_partly_cloudy);
                break;

            case RAIN:
                shutterIcon.setImageResource(R.drawable.ic_weather_rain);
                break;

            case STORM:
                shutterIcon.setImageResource(R.drawable.ic_weather_storm);
                break;

            case SNOW:
                shutterIcon.setImageResource(R.drawable.ic_weather_snow);
                break;

            default:
                shutterIcon.setImageResource(temperatureOutdoor.getBackgroundCode() == BackgroundCode.NIGHT ? R.drawable.ic_weather_night : R.drawable.ic_weather_sun);
                break;
        }
        // Drops any click listener set earlier on the outdoor area.
        shutterArea.setOnClickListener(null);
    }

    private void setTemperatureSummary(TemperatureSummary temperatureSummary) {
        // Hide/show icon widget
        detailArea.setVisibility(View.GONE);
        deviceList.setVisibility(View.VISIBLE);

        // Set items list as recycler view
        Context context = getContext();
        // A new layout manager and adapter are built on every bind. Nested scrolling is off, so
        // the list moves with the page around it instead of scrolling by itself.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        deviceList.setLayoutManager(mLayoutManager);
        deviceList.setHasFixedSize(false);
        deviceList.setNestedScrollingEnabled(false);

        // Set custom adapter
        deviceList.setAdapter(new FavoriteStatementAdapter(temperatureSummary.getTemperatureStatements()));
    }

    @Override
    public Service getWidgetService() {
        return Service.TEMPERATURE;
    }

}
