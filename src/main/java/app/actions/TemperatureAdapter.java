/*
 * Lists temperature sensors under a header that tells when the last reading arrived. Each sensor
 * row shows a proportion bar scaled between minTemp and maxTemp and colored by the sensor's high
 * and low rules. A star on the row hands taps to FavoriteToggleListener, and tapping the bar opens
 * the chart through TemperatureChartClickListener; both listeners read callback and context back
 * from this adapter. statements and the three mutable fields are only read here, at bind time.
 * View type 0 is the header, 1 a sensor row, and any other type an empty FrameLayout.
 */
package app.actions;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TemperatureCallback;
import app.theme.DateUtils2;
import app.views.ProportionBarView;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.core.utils.extensions.ContextExtensionsKt;
import com.tordavan.epsmobile.features.login.domain.model.Param;
import com.tordavan.epsmobile.models.temperature.TemperatureStatement;
import com.tordavan.protection24.R;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Calendar;

public  final class TemperatureAdapter extends HeaderFooterAdapter {
    public final TemperatureCallback callback;
    public final Context context;
    public final int accentColor;
    /**
     * This comes from the NB_CAPTEURS_FAVORIS_MAX login parameter. It is Integer.MAX_VALUE when
     * that value does not parse, which leaves favorites unlimited.
     */
    public final int maxFavorites;
    /**
     * minTemp and maxTemp bound the bar scale. lastReadingTime is in epoch milliseconds, and 0
     * means no reading.
     */
    public float minTemp;
    public float maxTemp;
    public long lastReadingTime;
    public final ArrayList<TemperatureStatement> statements = new ArrayList<>();
    public final class TemperatureViewHolder extends RecyclerView.ViewHolder {
        public TextView lastDateView;
        public TextView labelView;
        public TextView inProgressView;
        public ProportionBarView barView;
        public TextView underTextView;
        public ImageView favIcon;
        public TemperatureViewHolder(View itemView, int viewType) {
            super(itemView);

            // Header holders get only the date view and row holders get only the bar views; the
            // other fields stay null.
            if (viewType == 0) {
                lastDateView = (TextView) itemView.findViewById(R.id.last_sensor_date);
            } else if (viewType == 1) {
                labelView = (TextView) itemView.findViewById(R.id.bar_label);
                barView = (ProportionBarView) itemView.findViewById(R.id.bar_widget);
                inProgressView = (TextView) itemView.findViewById(R.id.bar_in_progress);
                underTextView = (TextView) itemView.findViewById(R.id.bar_under_text_view);
                favIcon = (ImageView) itemView.findViewById(R.id.temp_fav_device);
            }
        }
    }
    public TemperatureAdapter(Context context, TemperatureCallback callback) {
        super(true, false);
        this.context = context;
        TypedValue value = new TypedValue();
        // Resolved once from the theme's colorAccent attribute and used to tint starred icons.
        accentColor = ContextExtensionsKt.resolveAttributeData(context, android.R.attr.colorAccent, value, true);
        this.callback = callback;
        int max;
        try {
            max = Integer.parseInt(EpsApplication.LoginInfoAccessor.getParam(Param.NB_CAPTEURS_FAVORIS_MAX));
        } catch (NumberFormatException nfe) {
            // Integer.parseInt also throws this for a null string, so a missing parameter ends up
            // here too.
            max = Integer.MAX_VALUE;
        }
        maxFavorites = max;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TemperatureViewHolder viewHolder = (TemperatureViewHolder) holder;
        if (getItemViewType(i) == 0) {
            Calendar today = Calendar.getInstance();
            Calendar lastTime = Calendar.getInstance();
            lastTime.setTimeInMillis(lastReadingTime);
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            String date = null;
            // date stays null on this branch, so the setText below is skipped and the no-records
            // text remains.
            if (lastReadingTime == 0L) {
                viewHolder.lastDateView.setText(R.string.temperature_no_records);
            } else if (today.get(Calendar.YEAR) == lastTime.get(Calendar.YEAR)
                    && today.get(Calendar.DAY_OF_YEAR) == lastTime.get(Calendar.DAY_OF_YEAR)) {
                // The same calendar day is found by comparing year and day of year in the device's
                // default zone. The time part is formatted in the login time zone.
                date =
                        context.getString(R.string.ihm_conso_derniere_releve_aujourdhui, DateUtils2.formatHourMinute(lastTime.getTimeInMillis(), EpsApplication.LoginInfoAccessor.getTimeZone()));
            } else if (yesterday.get(Calendar.YEAR) == lastTime.get(Calendar.YEAR)
                    && yesterday.get(Calendar.DAY_OF_YEAR) == lastTime.get(Calendar.DAY_OF_YEAR)) {

                // yesterday is today minus one day, so a reading from the previous calendar day
                // lands here, even across a year boundary.
                date =
                        context.getString(R.string.ihm_conso_derniere_releve_hier, DateUtils2.formatHourMinute(lastTime.getTimeInMillis(), EpsApplication.LoginInfoAccessor.getTimeZone()));
            } else {
                // Older readings get a full date and time.
                date = DateUtils2.formatDateTime(lastTime.getTimeInMillis());
            }
            if (date != null) {
                viewHolder.lastDateView.setText(date);
            }
        } else if (getItemViewType(i) == 1) {
            // Position 0 is the header
            TemperatureStatement statement =
                    statements.get(i - 1);
            String label = statement.getLabel();
            viewHolder.labelView.setText(label);

            int favoritesNumber = 0;
            for (TemperatureStatement roomCondition : statements) {
                if (roomCondition.isFavorite()) {
                    ++favoritesNumber;
                }
            }
            // This is true once the count reaches maxFavorites. With a limit of 3 and 3 starred
            // sensors it is true, and unstarred stars get the grey_blue_light color.
            boolean allowFavorite = favoritesNumber >= maxFavorites;

            viewHolder.favIcon.setVisibility(View.VISIBLE);
            int starResId = statement.isFavorite() ? R.drawable.ic_star : R.drawable.ic_star_outline;
            viewHolder.favIcon.setImageResource(starResId);
            if (statement.isFavorite()) {
                viewHolder.favIcon.setColorFilter(accentColor);
            } else {
                viewHolder.favIcon.setColorFilter(context.getResources()
                        .getColor(allowFavorite ? R.color.grey_blue_light : R.color.grey_dark));
            }

            viewHolder.favIcon.setOnClickListener(new FavoriteToggleListener(this, statement, allowFavorite));

            // A zero timestamp means the sensor has no reading: the bar hides and the no-data text
            // shows instead.
            if (statement.getTimestamp() == 0L) {
                viewHolder.barView.setVisibility(View.GONE);
                viewHolder.underTextView.setVisibility(View.INVISIBLE);
                viewHolder.inProgressView.setVisibility(View.VISIBLE);
                viewHolder.inProgressView.setText(R.string.ihm_conso_aucune_donnee);
            } else {
                viewHolder.barView.setVisibility(View.VISIBLE);
                viewHolder.inProgressView.setVisibility(View.GONE);
                viewHolder.barView.setUnit(context.getString(R.string.temperatures_unit));
                viewHolder.barView.setValue(statement.getTemperature());
                // This is the bar's fill fraction: minTemp 15, maxTemp 25 and a reading of 20 give
                // 0.5.
                viewHolder.barView.setBarWeight((statement.getTemperature() - minTemp) / (maxTemp - minTemp));
                // Reading and limits are compared in truncated hundredths. A reading of 22.25
                // becomes 2225 and a high limit of "21.5" becomes 2150, so the bar turns red; the
                // high rule is checked before the low one. A limit that is not a float makes
                // parseFloat throw.
                int currentTemp = (int) (statement.getTemperature() * 100);
                if (statement.hasHighRule() && currentTemp > (int) (Float.parseFloat(statement.getHighRule().getLimit()) * 100)) {
                    viewHolder.barView.setBackgroundResource(R.drawable.gradient_bar_red);
                } else if (statement.hasLowRule() && currentTemp < (int) (Float.parseFloat(statement.getLowRule()
                        .getLimit()) * 100)) {
                    viewHolder.barView.setBackgroundResource(R.drawable.gradient_bar_blue);
                } else {
                    viewHolder.barView.setBackgroundResource(R.drawable.gradient_bar);
                }

                // A new chart listener is attached on each bind, and only rows that have a reading
                // get one.
                viewHolder.barView.setOnClickListener(new TemperatureChartClickListener(this, statement));

                // Timestamps are compared at minute precision. A reading at 10:15:20 and a last
                // reading at 10:15:59 match, so the under text hides; other readings show their
                // own date and time.
                if (Instant.ofEpochMilli(statement.getTimestamp())
                        .truncatedTo(ChronoUnit.MINUTES)
                        .equals(
                                Instant.ofEpochMilli(lastReadingTime)
                                        .truncatedTo(ChronoUnit.MINUTES))) {
                    viewHolder.underTextView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.underTextView.setVisibility(View.VISIBLE);
                    viewHolder.underTextView.setText(DateUtils2.formatDateTime(statement.getTimestamp()));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) {
            holder = new TemperatureViewHolder(inflater.inflate(R.layout.item_temperature_header, parent, false), viewType);
        } else if (viewType == 1) {
            holder = new TemperatureViewHolder(inflater.inflate(R.layout.item_bar_chart, parent, false), viewType);
        } else {
            // Any other view type gets an empty FrameLayout, and its holder fields stay null.
            holder = new TemperatureViewHolder(new FrameLayout(context), viewType);
        }
        return holder;
    }

    @Override
    public int getDataItemCount() {
        return statements.size();
    }
}
