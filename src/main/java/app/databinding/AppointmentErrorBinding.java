/*
 * Declares the typed view references and the view-model slot for the appointment error layout:
 * title, subtitle, animation and two buttons. A concrete subclass must implement setViewModel and
 * receive the views through the constructor. bind turns an already inflated view of that layout
 * into its binding by casting what the data binding library returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.features.appointment.views.AppointmentErrorViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AppointmentErrorBinding extends androidx.databinding.ViewDataBinding {

    public static final int INDEX;

    public AppointmentErrorViewModel viewModel;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final LottieAnimationView animationView;

    public final TextView titleView;

    public final TextView subtitleView;

    static {
        INDEX = 0;
    }

    public AppointmentErrorBinding(View root, TextView titleView, TextView subtitleView, LottieAnimationView animationView, MaterialButton primaryButton, MaterialButton secondaryButton, Object bindingComponent) {
        // The 3 tells the base binding how many observable-field slots to reserve for this
        // layout's expressions.
        super(bindingComponent, root, 3);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(AppointmentErrorViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_appointment_error: the view must carry the layout's tag.
     */
    public static AppointmentErrorBinding bind(View view) {
        // Uses the library's default binding component; the cast relies on the layout id producing
        // a binding of this type.
        return (AppointmentErrorBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_appointment_error);
    }
}
