/*
 * Declares the two buttons and the view model variable of a layout that observes no fields, plus a
 * bind helper that maps an inflated view to its binding. setViewModel is left to a subclass, and
 * mViewModel holds the view model it receives.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.appointment.views.AppointmentViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AppointmentActionsBindingBase extends ViewDataBinding {
    public static final int UNSET = 0;

    public final MaterialButton confirmButton;

    public final MaterialButton cancelButton;

    public AppointmentViewModel mViewModel;

    public AppointmentActionsBindingBase(View _root,  MaterialButton confirmButton,  MaterialButton cancelButton, Object _bindingComponent) {
        // The zero sizes the table of observed fields, so this layout registers no LiveData or
        // observable slots.
        super(_bindingComponent, _root, 0);

        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    public abstract void setViewModel(AppointmentViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_appointment_confirm_success: the view must carry the layout's tag.
     */
    public static AppointmentActionsBindingBase bind(View view) {
        return (AppointmentActionsBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_appointment_confirm_success);
    }
}
