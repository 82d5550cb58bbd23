/*
 * Binds the declaration screen's views, wires its three choice rows, date field and confirm
 * button, and restores the last saved choice from preferences. onCreate installs this class's
 * notifier, sets the preferences, API client and event bus fields, runs the base onCreate, then
 * inflates the layout. Each setContentView overload then fires onViewChanged, which looks views up
 * through internalFindViewById. The chosen status and optional date travel from the radio buttons
 * through a confirm dialog into a CerfaSubmitClickListener, while bus events are received by the
 * @Subscribe overrides and handled by the base screen.
 */
package com.tordavan.epsmobile.activities;

import androidx.fragment.app.FragmentTransaction;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.fragment.app.FragmentManager;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.models.video.PublicFilmStatus;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import activitybase.CerfaDeclarationScreen;
import activitybase.CerfaSubmitClickListener;
import activitybase.DeclarationDateListener;

import events.DeclarationStatusEvent;
import events.ErrorEvent;
import events.LogoutEvent;
import events.NetworkErrorEvent;

import fragments.CerfaFragment;

import helpers.ActivityHelper;

import app.ui.AppPreferences;
import app.ui.DialogHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class CerfaDeclarationActivity_ extends CerfaDeclarationScreen
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public CerfaDeclarationActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces; swapping viewInjector in first makes
        // the registerOnViewChangedListener call below attach this activity to viewInjector rather
        // than to whichever notifier was current.
        OnViewChangedNotifier previousNonConfigurationInstances = OnViewChangedNotifier.replaceNotifier(viewInjector);
        presenter = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        networkClient = EpsApiClient.getInstance(this);
        eventBus = ActivityHelper.getEventBus(this);
        // The preferences, API client and event bus fields are set before the base onCreate runs,
        // so they are already non-null while it executes.
        super.onCreate(savedInstanceState);
        // Puts the displaced notifier back once registration is done, so this activity's
        // registration stays on viewInjector only.
        OnViewChangedNotifier.replaceNotifier(previousNonConfigurationInstances);
        // Inflating the layout triggers notifyViewChanged and so onViewChanged; every view lookup
        // and listener below depends on this call.
        setContentView(R.layout.activity_cerfa_declaration);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the new hierarchy is attached, so onViewChanged finds
        // the views of the layout just set.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Lookups return null when an id is absent from the layout; the three choice rows, the
        // date field and the confirm button are null-checked before listeners are set.
        titleView = (TextView) finder.internalFindViewById(R.id.toolbar_title);
        toolbar = (Toolbar) finder.internalFindViewById(R.id.toolbar);
        immediateRadio = (AppCompatRadioButton) finder.internalFindViewById(R.id.cerfa_declaration_no_radio);
        pendingRadio = (AppCompatRadioButton) finder.internalFindViewById(R.id.cerfa_declaration_pending_radio);
        scheduledRadio = (AppCompatRadioButton) finder.internalFindViewById(R.id.cerfa_declaration_yes_radio);
        dateLayout = finder.internalFindViewById(R.id.cerfa_declaration_date_label);
        dateField = (EditText) finder.internalFindViewById(R.id.cerfa_declaration_date_edit_text);
        confirmButton = (MaterialButton) finder.internalFindViewById(R.id.cerfa_declaration_next_button);
        View cerfa_declaration_no_layout = finder.internalFindViewById(R.id.cerfa_declaration_no_layout);
        View cerfa_declaration_pending_layout = finder.internalFindViewById(R.id.cerfa_declaration_pending_layout);
        View cerfa_declaration_yes_layout = finder.internalFindViewById(R.id.cerfa_declaration_yes_layout);

        if (cerfa_declaration_no_layout != null) {
            cerfa_declaration_no_layout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    CerfaDeclarationActivity_.this.selectImmediate();
                }
            });
        }
        if (cerfa_declaration_pending_layout != null) {
            cerfa_declaration_pending_layout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // Pending choice: only this radio ends up checked, the date label and field
                    // are hidden because no date applies, and the confirm button becomes
                    // clickable.
                    pendingRadio.setChecked(true);
                    immediateRadio.setChecked(false);
                    scheduledRadio.setChecked(false);
                    dateLayout.setVisibility(android.view.View.GONE);
                    dateField.setVisibility(android.view.View.GONE);
                    confirmButton.setClickable(true);
                }
            });
        }
        if (cerfa_declaration_yes_layout != null) {
            cerfa_declaration_yes_layout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    CerfaDeclarationActivity_.this.showDateSelection();
                }
            });
        }
        if (dateField != null) {
            dateField.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // The picker opens on the saved date when selectedDateMillis is above 0,
                    // otherwise on today; for example a stored 0 opens on the current day.
                    Calendar calendar = Calendar.getInstance();
                    if (selectedDateMillis > 0) {
                        calendar.setTimeInMillis(selectedDateMillis);
                    }
                    // DeclarationDateListener gets the same Calendar instance from which the
                    // initial year, month and day were read.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(CerfaDeclarationActivity_.this,
                            new DeclarationDateListener(CerfaDeclarationActivity_.this, calendar),
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    // Caps the picker at the current moment, so no future date can be picked.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            });
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PublicFilmStatus publicFilmStatus;
                    String message;
                    // Maps the selection to a status and message: scheduled gives YES with the
                    // chosen date formatted into the message, immediate gives NO, and anything
                    // else (pending, or no radio checked) gives YES with the third message.
                    if (scheduledRadio.isChecked()) {
                        publicFilmStatus = PublicFilmStatus.YES;
                        message = getString(R.string.ihm_autorisation_pro_confirm_desc2, dateFormat.format(new Date(selectedDateMillis)));
                    } else if (immediateRadio.isChecked()) {
                        publicFilmStatus = PublicFilmStatus.NO;
                        message = getString(R.string.ihm_autorisation_pro_confirm_desc1);
                    } else {
                        publicFilmStatus = PublicFilmStatus.YES;
                        message = getString(R.string.ihm_autorisation_pro_confirm_desc3);
                    }
                    // A date is sent only for the scheduled choice; the other two pass null, so a
                    // previously picked selectedDateMillis is not submitted with them.
                    Long date = (scheduledRadio.isChecked() ? selectedDateMillis : null);
                    // Nothing is submitted here; the CerfaSubmitClickListener runs only if the
                    // user presses the confirm button, and the cancel button has no listener.
                    DialogHelper.showConfirmDialog(CerfaDeclarationActivity_.this,
                        getString(R.string.ihm_autorisation_pro_confirm_title),
                        message,
                        false,
                        getString(R.string.ihm_global_confirmer),
                        new CerfaSubmitClickListener(CerfaDeclarationActivity_.this, publicFilmStatus, date),
                        getString(R.string.cancel),
                        null);
                }
            });
        }
        setupToolbar(toolbar, R.string.ihm_autorisation_pro_title);
        // A new CerfaFragment is created each time injectViews runs and is passed with
        // R.id.cerfa_fragment to a transaction on the manager from getSupportFragmentManager().
        FragmentManager fragmentmanager = getSupportFragmentManager();
        FragmentTransaction fragmenttransaction = fragmentmanager.beginTransaction();
        fragmenttransaction.replace(R.id.cerfa_fragment, new CerfaFragment(), null);
        fragmenttransaction.commit();
        // Restores the last saved date into selectedDateMillis, which both the date picker and the
        // confirm message read.
        selectedDateMillis = (Long) presenter.getCerfaDeclarationDatePref().get();
        // The time zone is set before updateDateDisplay and before any confirm message formats a
        // date, so dates use the login's time zone.
        dateFormat.setTimeZone(EpsApplication.LoginInfoAccessor.getTimeZone());
        // A missing status falls back to UNDEFINED, while valueOf throws IllegalArgumentException
        // for a stored string that names no constant. YES reopens what the scheduled row's click
        // opens, NO does what the immediate row's click does, and any other value leaves the
        // radios as they are.
        PublicFilmStatus publicFilmStatus = PublicFilmStatus.valueOf(presenter.getCerfaDeclarationStatusPref().getOr(PublicFilmStatus.UNDEFINED.toString()));
        if (publicFilmStatus == PublicFilmStatus.YES) {
            showDateSelection();
        } else if (publicFilmStatus == PublicFilmStatus.NO) {
            selectImmediate();
        }
        // Called whatever status was restored, including UNDEFINED.
        updateDateDisplay();
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onError(ErrorEvent aEvent) {
        super.onError(aEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onNetworkError(NetworkErrorEvent aEvent) {
        super.onNetworkError(aEvent);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onDeclarationStatusUpdated(DeclarationStatusEvent event) {
        super.onDeclarationStatusUpdated(event);
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onLogout(LogoutEvent event) {
        super.onLogout(event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast of findViewById: null for an unknown id, and a ClassCastException at the
        // caller if the view has a different type.
        return (T) findViewById(id);
    }
}
