/*
 * Base for chart screens. initViews loads the subclass's chart URL into a web view and starts with
 * a one-day range that ends now, shown as dd/MM/yyyy text. Two date pickers edit the range: they
 * keep the start at midnight, keep the end at 23:59 unless it falls on today, and keep the start
 * no later than the end. Each change calls onDateRangeChanged so the subclass can react.
 * getStateColor turns a service state into a #RRGGBB string.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;
import com.tordavan.epsmobile.models.global.ServiceState;
import com.tordavan.epsmobile.views.HighChartsWebView;
import com.tordavan.epsmobile.views.MaterialSpinner;
import com.tordavan.protection24.R;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class BaseChartActivity extends BaseActivity {

  public Toolbar toolbar;
  public HighChartsWebView chartView;
  public Calendar startDate;
  public Calendar endDate;
  public TextView startDateView;
  public TextView endDateView;

  public boolean chartLoaded;
  /**
   * A value of zero or below means the start picker has no lower limit; only positive values are
   * applied.
   */
  public Long minSelectableDate = -1L;
  public View progressView;

  public MaterialSpinner spinner;
  public View divider;

  public abstract String getChartUrl();

  public abstract void onDateRangeChanged();
  /**
   * Its time zone is replaced in initViews, so any text formatted before then uses the formatter's
   * default zone.
   */
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

  /**
   * Requires toolbar, chartView and both date views to be set before it runs.
   */
  public void initViews() {
    setupToolbar(toolbar, -1);
    showProgressDialog(null, null);

      final DateFormat dateFormat = this.dateFormat;
      final LoginInfo loginInfo = EpsApplication.loginInfo;
      dateFormat.setTimeZone(EpsApplication.LoginInfoAccessor.getTimeZone());
      this.chartView.loadUrl(getChartUrl());
      this.endDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      (this.startDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))).add(6, -1);
      this.endDateView.setText(dateFormat.format(this.endDate.getTime()));
      this.startDateView.setText(dateFormat.format(this.startDate.getTime()));
  }

  public static String toHexColor(final int colorValue) {
    // Masks off the alpha byte and pads to six hex digits, so 0xFF2196F3 becomes "#2196F3" and
    // 0x0000FF becomes "#0000FF".
    return String.format("#%06X", 0xFFFFFF & colorValue);
  }

  public final String getStateColor(final ServiceState state) {
    switch (state) {
      case TOTAL:
        return toHexColor(this.getResources().getColor(R.color.legend_total));
      case PARTIAL:
        return toHexColor(getResources().getColor(R.color.legend_partial));
      case OFF:
        return toHexColor(this.getResources().getColor(R.color.legend_disable));
      default:
        return toHexColor(this.getResources().getColor(R.color.grey_blue));
    }
  }

  public final void showStartDatePicker() {
    DatePickerDialog startDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

      @Override
      public final void onDateSet(final DatePicker picker, final int year, final int month, final int dayOfMonth) {
        startDate.set(Calendar.YEAR, year);
        startDate.set(Calendar.MONTH, month);
        startDate.set(Calendar.DATE, dayOfMonth);
        // The start moves to midnight of the chosen day; seconds and milliseconds keep their
        // earlier values.
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);

        startDateView.setText(dateFormat.format(startDate.getTime()));

        // A start after the end pulls the end to the same date, so the range stays in order.
        if (startDate.after(endDate)) {
          final Calendar today = Calendar.getInstance();
          endDate.set(Calendar.YEAR, year);
          endDate.set(Calendar.MONTH, month);
          endDate.set(Calendar.DATE, dayOfMonth);

          // Only the day of the year is compared with today, so choosing today's date keeps the
          // end's current time instead of 23:59.
          if (endDate.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
            endDate.set(Calendar.HOUR_OF_DAY, 23);
            endDate.set(Calendar.MINUTE, 59);
          }

          endDateView.setText(dateFormat.format(endDate.getTime()));
        }

        onDateRangeChanged();
      }
    }, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));

    // The start cannot be later than now, and minSelectableDate bounds it from below when it is
    // set.
    startDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    if (minSelectableDate > 0) {
      startDatePickerDialog.getDatePicker().setMinDate(minSelectableDate);
    }
    startDatePickerDialog.show();
  }

  public final void showEndDatePicker() {
    DatePickerDialog endDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

      @Override
      public void onDateSet(final DatePicker view, final int year, final int month, final int dayOfMonth) {
        final Calendar today = Calendar.getInstance();
        endDate.set(Calendar.YEAR, year);
        endDate.set(Calendar.MONTH, month);
        endDate.set(Calendar.DATE, dayOfMonth);

        if (endDate.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
          endDate.set(Calendar.HOUR_OF_DAY, 23);
          endDate.set(Calendar.MINUTE, 59);
        }

        endDateView.setText(dateFormat.format(endDate.getTime()));

        onDateRangeChanged();
      }
    }, endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

    // The end cannot be before the current start or after now.
    endDatePickerDialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
    endDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    endDatePickerDialog.show();
  }

  /**
   * Refreshes both labels after the calendars have been changed directly.
   */
  public final void updateDateViews() {
    endDateView.setText(dateFormat.format(endDate.getTime()));
    startDateView.setText(dateFormat.format(startDate.getTime()));
  }
}
