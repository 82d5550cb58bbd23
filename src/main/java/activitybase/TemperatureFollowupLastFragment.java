/*
 * Lists temperature statements from the temperature summary in a RecyclerView. loadContent asks
 * the network client for the summary; the TempConfEvent subscriber stores the statements and last
 * statement date and installs the adapter built by createAdapter. A successful TempFavPostedEvent
 * reloads the summary, so the list refreshes after a favourite is posted.
 */
package activitybase;

import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.models.temperature.TemperatureStatement;
import com.tordavan.epsmobile.models.temperature.TemperatureSummary;
import com.tordavan.protection24.R;

import app.callbacks.TemperatureCallback;

import java.util.List;

import events.TempConfEvent;
import events.TempFavPostedEvent;

import com.squareup.otto.Subscribe;

import app.actions.TemperatureAdapter;

import app.ui2.ToolbarActivity;

public class TemperatureFollowupLastFragment extends ToolbarActivity implements TemperatureCallback {
    public TemperatureAdapter mAdapter;
    public long mLastStatementDate;
    public List<TemperatureStatement> mStatements;

    @Override
    public final String getAnalyticsScreenName() {
        return "TemperatureFollowupLast";
    }

    public final void inject() {
    }

    @Override
    public final void loadContent() {
        this.networkClient.requestTemperatureSummary();
    }

    @Override
    public final int getTitleRes() {
        return R.string.ihm_homepage_temp_releve;
    }

    public final RecyclerView.Adapter createAdapter() {
        // The adapter is created once and reused; later calls only refill it.
        if (this.mAdapter == null) {
            this.mAdapter = new TemperatureAdapter(this, this);
        }
        // Without statements the adapter is returned unchanged.
        if (this.mStatements != null) {
            TemperatureAdapter adapter = this.mAdapter;
            adapter.statements.clear();
            adapter.statements.addAll(this.mStatements);
            // maxTemp and minTemp are only widened from their current values, never reset, so a
            // reload keeps earlier extremes; e.g. a previous max of 30 stays even if the new list
            // peaks at 25.
            for (TemperatureStatement statement : (List<TemperatureStatement>) adapter.statements) {
                adapter.maxTemp = Math.max(adapter.maxTemp, statement.getTemperature());
                adapter.minTemp = Math.min(adapter.minTemp, statement.getTemperature());
            }
            adapter.notifyDataSetChanged();
            this.mAdapter.lastReadingTime = this.mLastStatementDate;
        }
        return this.mAdapter;
    }

    @Subscribe
    public void onTempFavPosted(TempFavPostedEvent event) {
        if (event.failed) {
            dismissProgress();
        } else {
            loadContent();
        }
    }

    @Subscribe
    public void onTemperaturesReceived(TempConfEvent event) {
        TemperatureSummary summary;
        // The progress dialog closes in every case; on error or a null summary the current list
        // stays as it was.
        dismissProgress();
        if (!event.error && (summary = event.summary) != null) {
            this.mLastStatementDate = summary.getLastStatmentDate();
            this.mStatements = summary.getTemperatureStatements();
            this.recyclerView.setAdapter(createAdapter());
        }
    }
}
