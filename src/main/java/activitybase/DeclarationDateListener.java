/*
 * Receives the date chosen in a DatePickerDialog, writes it into a shared Calendar, stores the
 * resulting millisecond timestamp on the declaration screen and refreshes its date field.
 */
package activitybase;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.tordavan.epsmobile.activities.CerfaDeclarationActivity_;

import java.util.Calendar;

public final class DeclarationDateListener implements DatePickerDialog.OnDateSetListener {
    public final CerfaDeclarationScreen activity;
    public final Calendar calendar;

    public DeclarationDateListener(CerfaDeclarationActivity_ cerfaDeclarationActivity_, Calendar calendar) {
        this.activity = cerfaDeclarationActivity_;
        this.calendar = calendar;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        CerfaDeclarationScreen cerfaDeclarationActivity_ = this.activity;
        Calendar calendar2 = this.calendar;
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the picker's month is
        // zero-based like Calendar's, so it is stored unchanged, and the Calendar's time-of-day
        // fields are kept.
        calendar2.set(1, i);
        calendar2.set(2, i2);
        calendar2.set(5, i3);
        cerfaDeclarationActivity_.selectedDateMillis = calendar2.getTimeInMillis();
        cerfaDeclarationActivity_.updateDateDisplay();
    }
}
