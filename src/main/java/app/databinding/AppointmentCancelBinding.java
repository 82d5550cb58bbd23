package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.appointment.views.AppointmentCancelViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AppointmentCancelBinding extends ViewDataBinding {

    /**
     * Always 0, as in BasePagerBinding.
     */
    public static final int DEFAULT_ID;

    public final MaterialButton confirmButton;

    public final TextView messageText;

    /**
     * Not final and never set by the constructor, so it stays null until setViewModel assigns it.
     */
    public AppointmentCancelViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public AppointmentCancelBinding(Object bindingComponent, View view, MaterialButton confirmButton, TextView messageText) {
        super(bindingComponent, view, 0);
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    public abstract void setViewModel(AppointmentCancelViewModel viewModel);
}
