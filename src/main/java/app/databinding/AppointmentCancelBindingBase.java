/*
 * Holds the views of the appointment-cancellation layout, meaning two buttons, a description and a
 * title, together with the view model. The view model is assigned by a subclass through
 * setViewModel. The static bind attaches to a view already inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.appointment.views.AppointmentCancelViewModel;
import com.google.android.material.button.MaterialButton;
import com.zalverel.rasel.rdxTextView.RDxTextView;

public abstract class AppointmentCancelBindingBase extends ViewDataBinding {

    public static final int bindingIndex;
    public final MaterialButton confirmButton;
    public final RDxTextView descriptionText;
    public final TextView titleText;
    public final MaterialButton cancelButton;

    static {

        bindingIndex = 0;
    }

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    public AppointmentCancelViewModel viewModel;

    public AppointmentCancelBindingBase(Object bindable,
                                        View view, MaterialButton confirmButton,
                                        RDxTextView descriptionText,
                                        TextView titleText, MaterialButton cancelButton) {
        // The 1 tells ViewDataBinding how many local observable fields a subclass may register.
        super(bindable, view, 1);
        this.confirmButton = confirmButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.cancelButton = cancelButton;

    }

    public abstract void setViewModel(AppointmentCancelViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_appointment_cancel: the view must carry the layout's tag.
     */
    public static AppointmentCancelBindingBase bind(View view) {
        // Uses the default DataBindingComponent registered with DataBindingUtil, so no component
        // has to be passed in.
        return (AppointmentCancelBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_appointment_cancel);
    }
}
