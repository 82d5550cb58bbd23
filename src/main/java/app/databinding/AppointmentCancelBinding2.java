/*
 * Defines the data binding for an appointment-cancel screen, holding its confirm button, its
 * message text and a view model slot. Concrete subclasses supply setViewModel, and bind returns
 * the binding that is already attached to an inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.appointment.views.AppointmentCancelViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AppointmentCancelBinding2 extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final MaterialButton confirmButton;

    public final TextView messageText;

    public AppointmentCancelViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public AppointmentCancelBinding2(Object bindingComponent, View view, MaterialButton confirmButton, TextView messageText) {
        // The 0 passed on is the number of observable fields the base class tracks, and this
        // binding registers none.
        super(bindingComponent, view, 0);
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    /**
     * The concrete binding decides how the model reaches the views.
     */
    public abstract void setViewModel(AppointmentCancelViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_appointment_cancel_success: the view must carry the layout's tag.
     */
    public static AppointmentCancelBinding2 bind(View view) {
        return (AppointmentCancelBinding2) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_appointment_cancel_success);
    }
}
