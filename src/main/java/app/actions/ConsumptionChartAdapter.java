/*
 * Feeds a RecyclerView with a unit-selector header, one bar per consumption and a change-price
 * footer. Raw values are shown as-is for litres and converted at bind time to cubic metres or a
 * price from the current unit and unitPrice. recalcMaxValue finds the tallest bar in that same
 * unit, so each bar's weight is its share of the maximum. UnitSpinnerListener changes unit,
 * recalculates the maximum and notifies rows, while ChartEntryClickListener opens the chart for a
 * tapped bar.
 */
package app.actions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.models.water.Consumption;
import com.tordavan.epsmobile.views.MaterialSpinner;
import com.tordavan.protection24.R;
import com.tordavan.tools.extensions.StringExtensionsKt;
import com.google.android.material.button.MaterialButton;

import app.views.ProportionBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class ConsumptionChartAdapter extends HeaderFooterAdapter {
    /**
     * Must equal one of the three unit strings for bars to get a value; any other string leaves
     * every value and maxValue at zero.
     */
    public String unit = StringExtensionsKt.getString2(R.string.ihm_enum_unite_litre);
    /**
     * Price per cubic metre: a price is value / 1000 * unitPrice.
     */
    public float unitPrice = 1.0f;
    /**
     * Largest bar value in the current unit, the denominator for every bar weight except today's.
     */
    public float maxValue = 0.0f;
    public final ArrayList<Consumption> consumptions;
    public final Activity activity;

    public final class ChartViewHolder extends RecyclerView.ViewHolder {
        public MaterialButton changePriceButton;
        public MaterialSpinner unitSpinner;
        public ProportionBarView bar;
        public TextView label;
        public View progressView;

        /**
         * The view type picks which views are looked up; fields for the other types stay null, so
         * only the matching bind branch may touch them.
         */
        public ChartViewHolder(View itemView, int i) {
            super(itemView);
            if (i == 0) {
                unitSpinner = itemView.findViewById(R.id.water_spinner_unit);
            } else if (i == 1) {
                label = itemView.findViewById(R.id.bar_label);
                bar = itemView.findViewById(R.id.bar_widget);
                progressView = itemView.findViewById(R.id.bar_in_progress);
            } else if (i == 2) {
                TextView changePriceLabel = itemView.findViewById(R.id.water_footer_change_price);
                changePriceButton = itemView.findViewById(R.id.water_footer_change_price_button);
            }
        }
    }

    /**
     * The list is copied, so sorting and later notifications work on the adapter's own list.
     * recalcMaxValue runs while unit is still litres, so unitPrice does not affect it yet; a
     * unitPrice that fails to parse, including null, leaves 1.0.
     */
    public ConsumptionChartAdapter(Activity activity, List<Consumption> consumptions, String unitPrice) {
        super(true, false);
        this.unitPrice = 1.0F;
        this.maxValue = 0.0F;
        this.activity = activity;
        this.consumptions = new ArrayList<>();
        this.consumptions.addAll(consumptions);
        recalcMaxValue();
        Consumption.sort(this.consumptions);
        try {
            this.unitPrice = Float.parseFloat(unitPrice);
        } catch (Exception e) {
        }
    }

    @Override
    public int getDataItemCount() {
        // With the price unit and a zero unit price no bars are counted, since every price would
        // be zero.
        if (unit.equals(StringExtensionsKt.getString2(R.string.ihm_enum_unite_prix)) && unitPrice == 0.0f) {
            return 0;
        }
        return consumptions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChartViewHolder chartViewHolder = (ChartViewHolder) viewHolder;
        if (getItemViewType(position) == 1) {
            String dayText;
            Calendar refCal = Calendar.getInstance();
            // position - 1 skips the row ahead of the data.
            refCal.setTimeInMillis(((Consumption) consumptions.get(position - 1)).getTimestamp());
            Calendar todayCal = Calendar.getInstance();
            boolean isToday = false;
            // Only the weekday is compared; a match gets the today label, the in-progress view and
            // full bar weight.
            if (todayCal.get(Calendar.DAY_OF_WEEK) == refCal.get(Calendar.DAY_OF_WEEK)) {
                dayText = this.activity.getString(R.string.ihm_global_aujourdhui);
                isToday = true;
            } else if ((todayCal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1 == refCal.get(Calendar.DAY_OF_WEEK)) {
                // Day of week before today, wrapping from Sunday back to Saturday
                dayText = this.activity.getString(R.string.ihm_global_hier);
            } else {
                switch (refCal.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        dayText = this.activity.getString(R.string.ihm_global_dimanche);
                        break;
                    case Calendar.MONDAY:
                        dayText = this.activity.getString(R.string.ihm_global_lundi);
                        break;
                    case Calendar.TUESDAY:
                        dayText = this.activity.getString(R.string.ihm_global_mardi);
                        break;
                    case Calendar.WEDNESDAY:
                        dayText = this.activity.getString(R.string.ihm_global_mercredi);
                        break;
                    case Calendar.THURSDAY:
                        dayText = this.activity.getString(R.string.ihm_global_jeudi);
                        break;
                    case Calendar.FRIDAY:
                        dayText = this.activity.getString(R.string.ihm_global_vendredi);
                        break;
                    case Calendar.SATURDAY:
                        dayText = this.activity.getString(R.string.ihm_global_samedi);
                        break;
                    default:
                        // Falls back to the locale's full weekday name for any value outside the
                        // seven constants.
                        dayText = new SimpleDateFormat("EEEE", Locale.getDefault()).format(refCal.getTime());
                        break;
                }
            }
            chartViewHolder.progressView.setVisibility(isToday ? View.VISIBLE : View.GONE);
            chartViewHolder.label.setText(dayText);

            chartViewHolder.bar.setUnit(unit);
            float f = 0.0f;
            // Example: a value of 2500 shows as 2500 in litres, 2.5 in cubic metres and, with
            // unitPrice 3.2, 8.0 as a price.
            if (unit.equals(this.activity.getString(R.string.ihm_enum_unite_litre))) {
                f = ((Consumption) consumptions.get(position - 1)).getValue();
            } else if (unit.equals(this.activity.getString(R.string.ihm_enum_unite_m3))) {
                f = ((Consumption) consumptions.get(position - 1)).getValue() / 1000.0f;
            } else if (unit.equals(this.activity.getString(R.string.ihm_enum_unite_prix))) {
                f = (((Consumption) consumptions.get(position - 1)).getValue() / 1000.0f) * unitPrice;
            }
            chartViewHolder.bar.setValue(f);
            // Other bars get f / maxValue, e.g. 1200 against a maximum of 2400 gives 0.5.
            if (isToday) {
                chartViewHolder.bar.setBarWeight(1.0f);
            } else {
                chartViewHolder.bar.setBarWeight(f / maxValue);
            }
            // A new listener is made on each bind so the click carries the timestamp of the entry
            // now shown in this recycled view.
            ChartEntryClickListener k = new ChartEntryClickListener(this, ((Consumption) consumptions.get(position - 1)).getTimestamp());
            chartViewHolder.itemView.setOnClickListener(k);
        } else if (getItemViewType(position) == 0) {
            // The listener is detached while items and selection are reset and attached again only
            // once the selection matches unit.
            chartViewHolder.unitSpinner.setOnItemSelectedListener(null);
            String[] units = this.activity.getResources().getStringArray(R.array.unites_array);
            chartViewHolder.unitSpinner.setItems(units);
            // These indexes must line up with unites_array, because UnitSpinnerListener sets unit
            // from that array by the selected position.
            if (unit.equals(this.activity.getString(R.string.ihm_enum_unite_prix))) {
                chartViewHolder.unitSpinner.setSelection(2);
            } else if (unit.equals(this.activity.getString(R.string.ihm_enum_unite_m3))) {
                chartViewHolder.unitSpinner.setSelection(1);
            } else {
                chartViewHolder.unitSpinner.setSelection(0);
            }
            UnitSpinnerListener spinnerListener = new UnitSpinnerListener(this, units);
            chartViewHolder.unitSpinner.setOnItemSelectedListener(spinnerListener);
        } else if (getItemViewType(position) == 2) {
            FragmentClickListener k2 = new FragmentClickListener(2, this);
            chartViewHolder.changePriceButton.setOnClickListener(k2);
        }
    }

    /**
     * Uses the same conversion as onBindViewHolder so weights share one scale, and must be rerun
     * after unit or unitPrice changes; an empty list leaves 0.
     */
    public final void recalcMaxValue() {
        maxValue = 0.0f;
        if (unit.equals(activity.getString(R.string.ihm_enum_unite_litre))) {
            for (Consumption consumption2 : consumptions) {
                maxValue = Math.max(maxValue, consumption2.getValue());
            }
        } else if (unit.equals(activity.getString(R.string.ihm_enum_unite_m3))) {
            for (Consumption consumption3 : consumptions) {
                maxValue = Math.max(maxValue, consumption3.getValue() / 1000.0f);
            }
        } else if (unit.equals(activity.getString(R.string.ihm_enum_unite_prix))) {
            for (Consumption consumption4 : consumptions) {
                maxValue = Math.max(maxValue, (consumption4.getValue() / 1000.0f) * unitPrice);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Type 1 is a bar row, 0 the unit header, 2 the change-price footer, and any other type
        // gets an empty FrameLayout whose holder has no views set.
        return i == 1 ? new ChartViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_bar_chart, parent, false), i) : i == 0 ? new ChartViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_water_header, parent, false), i) : i == 2 ? new ChartViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_water_empty, parent, false), i) : new ChartViewHolder(new FrameLayout(activity), i);
    }
}
