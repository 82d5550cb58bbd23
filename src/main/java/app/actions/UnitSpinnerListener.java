/*
 * Switches the chart adapter's unit when a spinner item is chosen, then recalculates the bar scale
 * and tells the RecyclerView which rows changed, were removed or came back.
 */
package app.actions;

import android.view.View;
import android.widget.AdapterView;

import com.tordavan.protection24.R;

public final class UnitSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ConsumptionChartAdapter adapter;
    public final String[] units;

    public UnitSpinnerListener(ConsumptionChartAdapter waterAdapter, String[] units) {
        adapter = waterAdapter;
        this.units = units;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0) {
            // The branch below announced the data rows as removed, so they come back as inserted.
            boolean hadNoRows = adapter.getDataItemCount() == 0;
            // hadNoRows is read before this assignment because getDataItemCount depends on the
            // unit being replaced.
            adapter.unit = units[position];
            // Price with a zero unit price hides every bar, so the rows are announced as removed
            // and the maximum is left unchanged.
            if (adapter.unit.equals(adapter.activity.getString(R.string.ihm_enum_unite_prix)) && adapter.unitPrice == 0.0f) {
                adapter.notifyItemChanged(1);
                adapter.notifyItemRangeRemoved(2, adapter.consumptions.size());
                return;
            }
            adapter.recalcMaxValue();
            if (hadNoRows) {
                adapter.notifyItemChanged(1);
                adapter.notifyItemRangeInserted(2, adapter.consumptions.size());
            } else {
                // Otherwise the same rows stay and only their values and weights are rebound.
                adapter.notifyItemRangeChanged(1, adapter.consumptions.size(), null);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
