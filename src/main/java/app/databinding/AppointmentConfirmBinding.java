/*
 * Binds a view model's confirmed appointment into four text views and sends two button clicks back
 * to the view model. mapBindings finds the views, and the constructor clears their lookup tags and
 * calls invalidateAll, so executeBindings then runs. executeBindings reads the LiveData, formats
 * the strings and sets the texts. A change to the observed LiveData reaches onFieldChange, and a
 * new view model reaches setViewModel; both set a bit in dirtyFlags, and the next executeBindings
 * redoes the work. Clicks arrive through two ClickListener instances, and onClick tells them apart
 * by their id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tordavan.epsmobile.core.model.Appointment;
import com.tordavan.epsmobile.features.appointment.views.AppointmentViewModel;
import com.tordavan.epsmobile.features.appointment.views.TimeFormatKt;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;
import com.zalverel.rasel.rdxTextView.RDxTextView;

import app.theme.DateUtils2;
import callback.ClickListener;

import java.util.TimeZone;

public final class AppointmentConfirmBinding extends AppointmentConfirmBindingBase implements ClickListener.ClickCallback {

    /**
     * Maps the ids of views without binding tags to their slots in the array mapBindings fills;
     * footer and buttons_holder take slots 7 and 8.
     */
    public static final SparseIntArray viewIndices;
    // Bit 0: observed LiveData changed, bit 1: view model set, bit 2: full rebind.
    public long dirtyFlags;
    public final ClickListener confirmListener;
    public final ClickListener cancelListener;

    public AppointmentConfirmBinding(DataBindingComponent bindingComponent, View root) {
        // Nine is the slot count: the root in slot 0, the tagged views in 1 to 6, and the two
        // views listed in viewIndices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndices));
    }

    private AppointmentConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[5], (RDxTextView) bindings[3], (RDxTextView) bindings[4], (RDxTextView) bindings[2], (TextView) bindings[1], (MaterialButton) bindings[6]);
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[8];
        TextView textView = (TextView) bindings[7];
        // Clearing each tag drops the marker mapBindings used to find the view.
        this.confirmButton.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        relativeLayout.setTag(null);

        this.durationText.setTag(null);
        this.endOfInterventionText.setTag(null);
        this.arrivalHoursText.setTag(null);
        this.titleText.setTag(null);
        this.cancelButton.setTag(null);
        // Storing the binding on the root lets data-binding lookups on that view return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 passed here are what onClick receives to tell the confirm button from
        // the cancel button.
        this.confirmListener = new ClickListener(this, 1);
        this.cancelListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String arrivalHours;
        String duration;
        String title;
        long date;
        String to;
        String endOfIntervention;
        long durationMinutes;
        String formattedLatestFinishingTime;
        String latestFinishingTime;
        // Flags are read and cleared in one locked step, so a flag set during the pass is kept for
        // the next pass and not lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AppointmentViewModel appointmentViewModel = this.viewModel;
        String from = null;
        // Mask 7 covers all three bits, so the texts are rebuilt on a LiveData change, a new view
        // model or a full rebind.
        if ((dirty & 7) != 0) {
            MutableLiveData<Appointment> confirmedAppointment = appointmentViewModel != null ? appointmentViewModel.getConfirmedAppointment() : null;
            // Points slot 0 at the current LiveData so its later changes call onFieldChange; with
            // no view model, null is passed here.
            updateLiveDataRegistration(0, confirmedAppointment);
            Appointment appointment = confirmedAppointment != null ? confirmedAppointment.getValue() : null;
            if (appointment != null) {
                String appointmentFrom = appointment.getFrom();
                String appointmentTo = appointment.getTo();
                date = appointment.getDate();
                latestFinishingTime = appointment.getLatestFinishingTime();
                durationMinutes = appointment.getDuration();
                to = appointmentTo;
                from = appointmentFrom;
            } else {
                to = null;
                date = 0;
                latestFinishingTime = null;
                durationMinutes = 0;
            }
            String formattedFrom = TimeFormatKt.formatTime(from);
            String formattedTo = TimeFormatKt.formatTime(to);
            TimeZone timeZone = TimeZone.getDefault();
            String formattedDate = DateUtils2.formatCapitalizedDate(date);
            formattedLatestFinishingTime = TimeFormatKt.formatTime(latestFinishingTime);
            // Splits the minute count for the duration string: 135 minutes gives 2 hours and 15
            // minutes.
            long hours = durationMinutes / 60;
            long minutes = durationMinutes % 60;
            arrivalHours = this.arrivalHoursText.getResources().getString(R.string.appointment_confirm_arrival_hours, formattedFrom, formattedTo);
            title = this.titleText.getResources().getString(R.string.appointment_confirm_title, formattedDate);
            endOfIntervention = this.endOfInterventionText.getResources().getString(R.string.appointment_confirm_end_of_intervention, formattedLatestFinishingTime);
            duration = this.durationText.getResources().getString(R.string.appointment_confirm_duration, Long.valueOf(hours), Long.valueOf(minutes));
        } else {
            arrivalHours = null;
            duration = null;
            title = null;
            endOfIntervention = null;
        }
        // Only invalidateAll sets bit 2, so the click listeners are attached on a full rebind and
        // not on each data change.
        if ((dirty & 4) != 0) {
            this.confirmButton.setOnClickListener(this.confirmListener);
            this.cancelButton.setOnClickListener(this.cancelListener);
        }
        if ((dirty & 7) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, duration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endOfInterventionText, endOfIntervention);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalHoursText, arrivalHours);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field. Any other slot, or a field id other than 0, is
        // reported as unhandled and leaves the flags alone.
        if (localFieldId != 0) {
            return false;
        }
        LiveData viewModelConfirmedAppointment = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setViewModel(AppointmentViewModel viewModel) {
        // The field is written before the flag is set and the rebind requested, so the pass reads
        // the new view model; id 5 is the one setVariable accepts.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int i) {
        // Id 2 comes from cancelButton: it copies the confirmed appointment's current value, which
        // may be null, into the selected time slot.
        if (i != 1) {
            if (i == 2) {
                AppointmentViewModel appointmentViewModel = this.viewModel;
                if (appointmentViewModel != null) {
                    Appointment appointment = appointmentViewModel.getConfirmedAppointment().getValue();
                    appointmentViewModel.getSelectedTimeSlot().setValue(appointment);
                    return;
                }
                return;
            }
            return;
        }
        // Id 1 comes from confirmButton and calls goBackToAppointmentList; without a view model
        // the click does nothing.
        AppointmentViewModel appointmentViewModel2 = this.viewModel;
        if (appointmentViewModel2 != null) {
            appointmentViewModel2.goBackToAppointmentList();
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        sparseIntArray.put(R.id.footer, 7);
        sparseIntArray.put(R.id.buttons_holder, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is known; any other id returns false, so the caller can tell the
        // variable was not set.
        if (5 == variableId) {
            setViewModel((AppointmentViewModel) variable);
            return true;
        }
        return false;
    }
}
