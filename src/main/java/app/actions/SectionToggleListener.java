/*
 * Switches the journal header between its two period layouts. Each switch flips the
 * JournalAdapter's compactPeriod flag, recolors the refresh button and rebuilds the date pickers.
 * Only the switch that starts with compactPeriod set asks the TimelineFragment to load the date
 * range.
 */
package app.actions;

import android.view.View;

import androidx.annotation.ColorRes;

import app.devicestest.TimelineFragment;

import com.tordavan.epsmobile.core.ui.NetworkSale;
import com.tordavan.epsmobile.tools.Flavor;
import com.tordavan.protection24.R;

public  final class SectionToggleListener implements View.OnClickListener {
    public final JournalAdapter parent;
    public final JournalAdapter.JournalViewHolder holder;
    public SectionToggleListener(JournalAdapter journalAdapter, JournalAdapter.JournalViewHolder holder) {
        this.parent = journalAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // When the flag is set, the period header is hidden and the mask shown; the other branch
        // restores both.
        if (parent.compactPeriod) {
            holder.headerPeriod.setVisibility(View.GONE);
            holder.periodButtonMask.setVisibility(View.VISIBLE);

            int color;
            // The button is gray unless the network sale is BEO under the EPS flavor.
            if (parent.networkSale == NetworkSale.BEO && Flavor.EPS.isCurrent()) {
                color = R.color.theme_blue_lighter_beobank;
            } else {
                color = R.color.default_icon_gray;
            }


            holder.refreshButton.setColorFilter(parent.activity.getResources().getColor(color));
            parent.compactPeriod = false;

            // Dates are reset and the pickers rebound before startDate and endDate are read for
            // loadRange. filterCallback must be a TimelineFragment for the cast.
            parent.initDatePeriod();
            parent.bindDatePickers(holder);
            ((TimelineFragment) parent.filterCallback).loadRange(parent.startDate.getTimeInMillis(), parent.endDate.getTimeInMillis());
        } else {
            holder.headerPeriod.setVisibility(View.VISIBLE);
            holder.periodButtonMask.setVisibility(View.GONE);

            @ColorRes int color = Flavor.bySlub("p24") == Flavor.SEPSAD ? R.color.sepsad_red : R.color.white;
            holder.refreshButton.setColorFilter(parent.activity.getResources().getColor(color));
            parent.compactPeriod = true;

            parent.initDatePeriod();
            parent.bindDatePickers(holder);
        }

        // This runs on both branches, after the flag has changed.
        parent.bindRefreshButton(holder);

    }
}
