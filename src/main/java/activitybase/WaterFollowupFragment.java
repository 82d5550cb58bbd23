/*
 * Shows water consumption for a chosen period as a bar chart, with colored bands for the modes of
 * system events. initViews reads the water price, limits selectable dates to the past year and,
 * when a day has been picked, narrows the range to that day. onPeriodSelected turns a spinner
 * choice into start and end dates and calls onDateRangeChanged, which allows one request at a time
 * using chartLoaded. The consumption handler converts each value into the selected unit, builds
 * the bands and passes both to the chart. Both result handlers clear chartLoaded, and
 * applyOrientation hides the header, footer and divider in landscape.
 */
package activitybase;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.core.model.WsError;
import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl;
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;
import com.tordavan.epsmobile.models.temperature.Band;
import com.tordavan.epsmobile.models.water.Consumption;
import com.tordavan.epsmobile.models.water.SystemEvent;
import com.tordavan.epsmobile.models.water.WaterConsumption;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.WaterConsumptionCallback;
import com.tordavan.epsmobile.views.MaterialSpinner;
import com.tordavan.protection24.R;

import repository.HomeRepository;
import events.ConsumptionEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WaterFollowupFragment extends HiltCoreActivity {
   public float waterPrice;
   public TextView legendText;
   public View headerView;
   public View footerView;
   public MaterialSpinner unitSpinner;
   public String[] unitLabels;
   /**
    * Index into unitLabels; the label at this index selects the conversion in
    * onConsumptionReceived.
    */
   public int unitIndex = 0;
   /**
    * A non-zero value asks for a single-day range; onPeriodSelected uses it once and then resets
    * it to 0.
    */
   public long pickedTimeMillis;
   public HomeRepository repository;

   @Override
   public final String getAnalyticsScreenName() {
      return "WaterFollowup";
   }

   @Override
   public final void initViews() {
      super.initViews();
      Calendar minDate = Calendar.getInstance();
      minDate.add(Calendar.YEAR, -1);
      // Dates earlier than one year before now cannot be selected.
      minSelectableDate = minDate.getTimeInMillis();

      ValveStateResponse data = ((HomepageRepositoryImpl) repository).getValveState2();
      // A missing valve state or an empty price falls back to "0", so every price comes out as 0;
      // a non-numeric price makes Float.parseFloat throw NumberFormatException.
      String strPrice = data != null && !TextUtils.isEmpty(data.getWaterPrice()) ? data.getWaterPrice() : "0";
      waterPrice = Float.parseFloat(strPrice);
      if(pickedTimeMillis != 0) {
         // The range covers the picked day from 00:00:00.000 to 23:59:00.000.
         startDate.setTimeInMillis(pickedTimeMillis);
         startDate.set(Calendar.HOUR_OF_DAY, 0);
         startDate.set(Calendar.MINUTE, 0);
         startDate.set(Calendar.SECOND, 0);
         startDate.set(Calendar.MILLISECOND, 0);
         endDate.setTimeInMillis(pickedTimeMillis);
         endDate.set(Calendar.HOUR_OF_DAY, 23);
         endDate.set(Calendar.MINUTE, 59);
         endDate.set(Calendar.SECOND, 0);
         endDate.set(Calendar.MILLISECOND, 0);
      }

      String[] labels = getResources().getStringArray(R.array.ihm_global_water_chart);
      spinner.setItems(labels);

      unitLabels = getResources().getStringArray(R.array.unites_array);
      unitSpinner.setItems(unitLabels);
      // Applies the orientation layout once at start; later changes arrive through
      // onConfigurationChanged.
      applyOrientation(getResources().getConfiguration());
   }

   @Override
   public final String getChartUrl() {
      return "file:///android_asset/www/chart_bars.html";
   }

   @Override
   public final void onDateRangeChanged() {
      // chartLoaded blocks a second request while one is in flight; onError and
      // onConsumptionReceived clear it.
      if(!chartLoaded) {
         chartLoaded = true;
         showProgressDialog(null, null);
         EpsRequestManager manager = networkClient;
         long start = startDate.getTimeInMillis();
         long end = endDate.getTimeInMillis();
         if(!manager.isSessionExpired()) {
            manager.apiService.getWaterFollowup(EpsRequestManager.getSessionId(), start, end)
                  .enqueue(new WaterConsumptionCallback(manager));
         }
      }
   }

   public final void applyOrientation(Configuration cf) {
      if(cf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
         headerView.setVisibility(View.GONE);
         footerView.setVisibility(View.GONE);
         divider.setVisibility(View.GONE);
      } else {
         headerView.setVisibility(View.VISIBLE);
         footerView.setVisibility(View.VISIBLE);
         final LoginInfo mLoginInfo = EpsApplication.loginInfo;
         final boolean isProfessional = mLoginInfo != null && mLoginInfo.isProfessional();
         if(isProfessional) {
            legendText.setText(R.string.ihm_global_legende_protection_pro);
         } else {
            legendText.setText(R.string.ihm_global_legende_protection);
         }
         // Position 3 is the spinner entry that sets no preset range, and only that entry shows
         // the divider in portrait.
         if(spinner.getSelectedItemPosition() == 3)
            divider.setVisibility(View.VISIBLE);
      }
      // The chart is resized after the header and footer change visibility.
      chartView.updateSize2();
   }

   public final void onPeriodSelected(int position, boolean fromUser) {
      // A picked day takes priority: its range is requested and shown, the field is cleared, and
      // the spinner is moved to position 3. Because the field is cleared first, any selection
      // callback from setSelection takes the else branch.
      if(pickedTimeMillis != 0) {
         onDateRangeChanged();
         if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            divider.setVisibility(View.VISIBLE);
         startDateView.setText(dateFormat.format(startDate.getTime()));
         endDateView.setText(dateFormat.format(endDate.getTime()));
         pickedTimeMillis = 0;
         spinner.setSelection(3);
      } else {
         divider.setVisibility(View.GONE);
         // The divider is hidden first, so an ignored selection (negative, or not made by the
         // user) still leaves it hidden.
         if(position < 0 || !fromUser)
            return;
         switch(position) {
            case 0:
               // Today from midnight to now; seconds and milliseconds are not reset, so the start
               // keeps the current values.
               startDate = Calendar.getInstance();
               startDate.set(Calendar.HOUR_OF_DAY, 0);
               startDate.set(Calendar.MINUTE, 0);
               endDate = Calendar.getInstance();
               onDateRangeChanged();
               break;
            case 1:
               // The month and year choices run from the same moment one month or one year ago
               // until now.
               startDate = Calendar.getInstance();
               startDate.add(Calendar.MONTH, -1);
               endDate = Calendar.getInstance();
               onDateRangeChanged();
               break;
            case 2:
               startDate = Calendar.getInstance();
               startDate.add(Calendar.YEAR, -1);
               endDate = Calendar.getInstance();
               onDateRangeChanged();
               break;
            case 3:
               // Position 3 sends no request; the dates stay as they are and only the divider
               // appears.
               divider.setVisibility(View.VISIBLE);
               break;
         }
         // Runs for every accepted position, including 3, to refresh the date labels.
         updateDateViews();
      }
   }

   @Override
   public final void onConfigurationChanged(Configuration cf) {
      super.onConfigurationChanged(cf);
      applyOrientation(cf);
   }

   @Subscribe
   public void onError(WsError ev) {
      // Clearing the flag after a failure lets the next range change send a new request.
      chartLoaded = false;
   }

   @Subscribe
   public void onConsumptionReceived(ConsumptionEvent ev) {
      chartLoaded = false;
      // An error or missing data hides the chart and shows progressView instead; chartLoaded has
      // already been cleared above.
      if(ev.error || ev.consumption == null || ev.consumption.getConsumptions() == null) {
         progressView.setVisibility(View.VISIBLE);
         chartView.setVisibility(View.GONE);
      } else {
         WaterConsumption cons = ev.consumption;
         // After the loop, max holds the timestamp of the last consumption in sorted order, or 0
         // when there are none.
         List<Consumption> lst = Consumption.sort(cons.getConsumptions());
         LongSparseArray<Float> dat = new LongSparseArray<>();
         long max = 0L;
         for(Consumption d : lst) {
            long t = d.getTimestamp();
            float v = d.getValue();

            // Values are used as liters: they are left unchanged when the liter label is selected,
            // and cubic meters divide them by 1000.
            if(!unitLabels[unitIndex].equals(getString(R.string.ihm_enum_unite_litre))) {
               if(unitLabels[unitIndex].equals(getString(R.string.ihm_enum_unite_m3))) {
                  v /= 1000;
                  // On prends le volume, on le transforme en m3 puis en prix (arrondi  2 dcimales)
               } else if(unitLabels[unitIndex].equals(getString(R.string.ihm_enum_unite_prix))) {
                  // Price is cubic meters times waterPrice, cut to two decimals by an int cast
                  // that truncates: 1234 L at 3.5 gives 4.319, times 100 is 431.9, cast to 431,
                  // divided by 100 is 4.31.
                  v = (int) ((v / 1000) * waterPrice * 100) / 100f;
               }
            }

            dat.append(t, v);
            max = d.getTimestamp();
         }
         ArrayList<Band> bands = new ArrayList<>();
         if(cons.getSystemEvents() != null) {
            List<SystemEvent> se = SystemEvent.sort(cons.getSystemEvents());
            if(!se.isEmpty()) {
               int count = se.size();
               // The loop runs count + 1 times to make one band before the first event, one
               // between each pair of events, and one after the last. With events at t1 and t2,
               // the bands are [first consumption, t1] in t1's mode color, [t1, t2] in t1's color
               // and [t2, max + 12 h] in t2's color.
               for(int i = 0; i <= count; i++) {
                  long end;
                  if(i == 0) {
                     // begin band from beginning of first interval
                     long begin;
                     // With no consumptions the first band starts and ends at the first event, so
                     // it has zero length.
                     if(cons.getConsumptions().isEmpty()) {
                        begin = se.get(i).getTimestamp();
                     } else {
                        List<Consumption> raw = Consumption.sort(cons.getConsumptions());
                        begin = raw.get(0).getTimestamp();
                     }
                     end = se.get(i).getTimestamp();
                     bands.add(new Band(begin, end, getStateColor(se.get(i).getMode()), getStateColor(se.get(i).getMode())));
                  } else {
                     if(i < count) { // Episodes
                        end = se.get(i).getTimestamp();
                     } else { // no more episodes => continue band for 12 hours after last consumption
                        // The trailing band is skipped when there were no consumptions, because
                        // max is still 0.
                        if(max == 0)
                           continue;
                        // 12 × 60 × 60 × 1000 = 43,200,000 ms, which is twelve hours and fits in
                        // an int.
                        end = max + 12 * 60 * 60 * 1000;
                     }
                     bands.add(new Band(se.get(i - 1).getTimestamp(), end, getStateColor(se.get(i - 1).getMode()), getStateColor(se.get(i - 1).getMode())));
                  }
               }
            }
         }
         // The selected unit label is passed to the chart together with the converted values and
         // the bands.
         chartView.updateData2(dat, unitLabels[unitIndex], bands);
         progressView.setVisibility(View.GONE);
         chartView.setVisibility(View.VISIBLE);
      }
      // The progress dialog is dismissed on both the failure and the success path.
      dismissProgress();

   }
}
