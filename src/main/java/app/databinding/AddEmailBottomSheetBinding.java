/*
 * Holds the input, suggestion, button and message views of the add-email bottom sheet as fields
 * fixed at construction, along with the view model a concrete subclass binds them to. bind turns a
 * view inflated from that layout into this binding through the data binding library's default
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddEmailBottomSheetViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AddEmailBottomSheetBinding extends androidx.databinding.ViewDataBinding {
   public static final int NO_ID = 0;
   public final TextInputEditText emailInput;
   public final AppCompatAutoCompleteTextView domainSuggestions;
   public final MaterialButton submitButton;
   public final TextView messageText;
   public AddEmailBottomSheetViewModel viewModel;

   public AddEmailBottomSheetBinding(Object bindingComponent, View root, TextInputEditText emailInput, AppCompatAutoCompleteTextView domainSuggestions, MaterialButton submitButton, TextView messageText) {
      // The 6 tells the base class how many observable field slots a subclass may register.
      super(bindingComponent, root, 6);
      this.emailInput = emailInput;
      this.domainSuggestions = domainSuggestions;
      this.submitButton = submitButton;
      this.messageText = messageText;
   }

   public abstract void setViewModel(AddEmailBottomSheetViewModel viewModel);

   public static AddEmailBottomSheetBinding bind(View view) {
       return (AddEmailBottomSheetBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_bottom_sheet_add_email);
   }
}
