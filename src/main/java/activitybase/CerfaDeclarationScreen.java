/*
 * Drives a declaration form made of radio choices, an optional date field and a confirm button.
 * Each selection method checks one radio and clears the others. The date picker callback stores a
 * timestamp here and calls updateDateDisplay, and a DeclarationStatusEvent from the bus closes the
 * screen.
 */
package activitybase;

import androidx.core.app.ActivityCompat;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;

import com.tordavan.epsmobile.activities.CerfaConfirmationActivity_;
import com.google.android.material.button.MaterialButton;

import events.DeclarationStatusEvent;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.ui2.BaseActivity;

import com.squareup.otto.Subscribe;

import app.ui.AppPreferences;

public class CerfaDeclarationScreen extends BaseActivity {
    public AppCompatRadioButton pendingRadio;
    public AppCompatRadioButton scheduledRadio;
    public AppCompatRadioButton immediateRadio;
    public View dateLayout;
    public EditText dateField;
    public MaterialButton confirmButton;
    public AppPreferences presenter;
    public Toolbar toolbar;
    /**
     * Zero, the field default, means no date has been picked yet; every clickable check treats
     * only positive values as a chosen date.
     */
    public long selectedDateMillis;
    /**
     * Built with the device's default locale, so month names follow the user's language.
     */
    public final SimpleDateFormat dateFormat;

    public CerfaDeclarationScreen() {
        dateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
    }

    public final void selectImmediate() {
        immediateRadio.setChecked(true);
        pendingRadio.setChecked(false);
        scheduledRadio.setChecked(false);
        dateLayout.setVisibility(View.GONE);
        dateField.setVisibility(View.GONE);
        // The immediate choice needs no date, so confirm becomes clickable whatever
        // selectedDateMillis holds.
        confirmButton.setClickable(true);
    }

    public final void showDateSelection() {
        scheduledRadio.setChecked(true);
        pendingRadio.setChecked(false);
        immediateRadio.setChecked(false);
        dateLayout.setVisibility(View.VISIBLE);
        dateField.setVisibility(View.VISIBLE);
        // Switching to the dated choice before picking a date leaves confirm unclickable until
        // updateDateDisplay sees a positive timestamp.
        confirmButton.setClickable(selectedDateMillis > 0);
    }

    public final void updateDateDisplay() {
        // A zero timestamp keeps whatever text the field already shows.
        if (selectedDateMillis > 0) {
            dateField.setText(dateFormat.format(selectedDateMillis));
        }
        confirmButton.setClickable(selectedDateMillis > 0);
    }

    @Subscribe
    public void onDeclarationStatusUpdated(DeclarationStatusEvent declarationStatusEvent) {
        // The progress dialog is dismissed on both outcomes; on error the screen stays open with
        // its current choices.
        dismissProgress();

        if (!declarationStatusEvent.error) {
            Intent intent = new Intent(this, CerfaConfirmationActivity_.class);
            // The confirmation screen is told whether the pending choice was the selected one.
            intent.putExtra("mIsDeclarationPending", pendingRadio.isChecked());

            // A negative request code starts the activity without expecting a result back, and
            // finish() then removes this form from the back stack.
            ActivityCompat.startActivityForResult(this, intent, -1, null);

            finish();
        }
    }
}
