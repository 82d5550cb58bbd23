/*
 * Declares the data-binding base for the appointment list layout. It holds the cancel button, the
 * message text and the retry button, plus the AppointmentViewModel that a concrete subclass
 * receives through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.tordavan.epsmobile.features.appointment.views.AppointmentViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AppointmentBinding2 extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  public AppointmentViewModel mViewModel;

  public final MaterialButton cancelButton;

  public final TextView messageText;

  public final MaterialButton retryButton;

  public AppointmentBinding2(Object _bindingComponent, View _root,
      MaterialButton cancelButton, TextView messageText, MaterialButton retryButton) {
    // The 2 is the number of observable local fields that the ViewDataBinding base reserves for a
    // subclass to register.
    super(_bindingComponent, _root, 2);
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.retryButton = retryButton;
  }

  public abstract void setViewModel(AppointmentViewModel viewModel);

  /**
   * The binding of a view inflated from fragment_appointment_list: the view must carry the layout's tag.
   */
  public static AppointmentBinding2 bind(View view) {
      return (AppointmentBinding2) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_appointment_list);
  }
}
