/*
 * Declares the views and the view model variable of the appointment confirmation layout, which a
 * concrete subclass binds. Its bind helper returns that subclass for a view inflated from the
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.appointment.views.AppointmentViewModel;
import com.google.android.material.button.MaterialButton;
import com.zalverel.rasel.rdxTextView.RDxTextView;

public abstract class AppointmentConfirmBindingBase extends ViewDataBinding {
    public static final int UNSET = 0;

    public final MaterialButton confirmButton;

    public final RDxTextView durationText;

    public final RDxTextView endOfInterventionText;

    public final RDxTextView arrivalHoursText;

    public final TextView titleText;

    public final MaterialButton cancelButton;

    /**
     * Set by the subclass's setViewModel, and read by its executeBindings and its click handling.
     */
    public AppointmentViewModel viewModel;

    public AppointmentConfirmBindingBase(Object _bindingComponent, View _root,  MaterialButton confirmButton,  RDxTextView durationText,  RDxTextView endOfInterventionText,  RDxTextView arrivalHoursText,  TextView titleText,  MaterialButton cancelButton) {
        // Reserves one observed-field slot, which the subclass uses for the confirmed appointment
        // LiveData.
        super(_bindingComponent, _root, 1);

        this.confirmButton = confirmButton;
        this.durationText = durationText;
        this.endOfInterventionText = endOfInterventionText;
        this.arrivalHoursText = arrivalHoursText;
        this.titleText = titleText;
        this.cancelButton = cancelButton;
    }

    public abstract void setViewModel(AppointmentViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_appointment_confirm: the view must carry the layout's tag.
     */
    public static AppointmentConfirmBindingBase bind(View view) {
        // The cast relies on the binding registered for this layout id being a subclass of this
        // type.
        return (AppointmentConfirmBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_appointment_confirm);
    }
}
