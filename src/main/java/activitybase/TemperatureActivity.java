/*
 * Temperature-sensor screen driven by Otto bus events. A successful posted configuration keeps the
 * returned devices and requests the temperature summary. A received configuration builds the
 * RecyclerView adapter once, using the NB_PIECE_MAX and NB_CAPTEURS_FAVORIS_MAX login params, and
 * after that only refreshes it. A TempConfEvent stores the summary as JSON in preferences and
 * closes the screen.
 */
package activitybase;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.TemperatureSensorAdapter;
import app.ui.AppPreferences;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.login.domain.model.Param;
import com.tordavan.epsmobile.models.global.Device;

import com.google.gson.Gson;

import com.squareup.otto.Subscribe;

import events.TempConfEvent;
import events.TempConfPostedEvent;
import events.TempConfReceivedEvent;

import app.contracts.TemperatureHost;

import protection.ProtectionRepository;

import java.util.ArrayList;
import java.util.List;

public class TemperatureActivity extends BaseInjectableActivity implements TemperatureHost
{

    public List<Device> devices = new ArrayList<>();
    public RecyclerView recyclerView;
    public TemperatureSensorAdapter adapter;
    public ProtectionRepository presenter;

    public AppPreferences settingsStore;

    @Override
    public final String getAnalyticsScreenName()
    {
        return "Temperature";
    }

    @Subscribe
    public void onTempConfPosted(TempConfPostedEvent data)
    {
        // On success the progress dialog is left showing because another request follows; only a
        // failed post dismisses it here.
        if (!data.error)
        {
            devices = data.devices;
            networkClient.requestTemperatureSummary();
        }
        else
        {
            dismissProgress();
        }
    }

    @Subscribe
    public void onTempConfReceived(TempConfReceivedEvent data)
    {
        if (!data.error)
        {
            List<Device> newDevices = data.devices;
            // A null device list leaves both the list and the adapter as they were, but progress
            // is still dismissed below.
            if (newDevices != null)
            {
                devices = newDevices;
                // The adapter is created only on the first non-null list; later lists only trigger
                // notifyDataSetChanged.
                if (adapter == null)
                {
                    String maxTotal = EpsApplication.LoginInfoAccessor.getParam(Param.NB_PIECE_MAX);
                    String maxFavorites = EpsApplication.LoginInfoAccessor.getParam(Param.NB_CAPTEURS_FAVORIS_MAX);
                    adapter = new TemperatureSensorAdapter(this, devices, maxTotal, maxFavorites, this);
                    recyclerView.setAdapter(adapter);
                }
                else
                {
                    ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
                }
            }
        }
        dismissProgress();
    }

    /**
     * This shares its name with the handler above; Otto chooses the handler by the event's
     * parameter type.
     */
    @Subscribe
    public void onTempConfReceived(TempConfEvent data)
    {
        dismissProgress();
        if (!data.error)
        {
            // A null summary is stored as null rather than run through Gson. On error the screen
            // stays open with progress dismissed.
            settingsStore.getTemperatureSummaryPref().put(data.summary != null ? new Gson().toJson(data.summary) : null);
            finish();
        }
    }
}
