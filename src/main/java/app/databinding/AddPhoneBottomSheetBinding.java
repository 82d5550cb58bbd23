/*
 * Holds the phone number field and its layout, a country prefix spinner, a country dropdown, the
 * submit button and an error text of the add-phone bottom sheet, with the view model a concrete
 * subclass binds them to. The view fields are final and set once by the constructor, while the
 * view model is public and mutable and is set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddPhoneBottomSheetViewModel;
import com.tordavan.epsmobile.views.CountryPrefixSpinner;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddPhoneBottomSheetBinding extends androidx.databinding.ViewDataBinding {
   public static final int NO_ID = 0;
   public final TextInputLayout phoneLayout;
   public final TextInputEditText phoneInput;
   public final CountryPrefixSpinner prefixSpinner;
   public final AppCompatAutoCompleteTextView countryInput;
   public final MaterialButton submitButton;
   public final TextView errorText;
   /**
    * Starts null, and nothing in this class assigns it.
    */
   public AddPhoneBottomSheetViewModel viewModel;

   public AddPhoneBottomSheetBinding(Object bindingComponent, View root, TextInputLayout phoneLayout, TextInputEditText phoneInput, CountryPrefixSpinner prefixSpinner, AppCompatAutoCompleteTextView countryInput, MaterialButton submitButton, TextView errorText) {
      // 7 is the count of observable field slots reserved for a subclass's LiveData or observable
      // registrations.
      super(bindingComponent, root, 7);
      this.phoneLayout = phoneLayout;
      this.phoneInput = phoneInput;
      this.prefixSpinner = prefixSpinner;
      this.countryInput = countryInput;
      this.submitButton = submitButton;
      this.errorText = errorText;
   }

   public abstract void setViewModel(AddPhoneBottomSheetViewModel viewModel);

   /**
    * The binding of a view inflated from fragment_bottom_sheet_add_phone: the view must carry the layout's tag.
    */
   public static AddPhoneBottomSheetBinding bind(View view) {
       return (AddPhoneBottomSheetBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_bottom_sheet_add_phone);
   }
}
