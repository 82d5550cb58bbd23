/*
 * Declares the checkbox and confirm button of the disable-protection option screen together with
 * its DisableProtectionOptionViewModel. A concrete subclass does the binding, and bind builds one
 * from a view inflated from fragment_disable_protection_option.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import com.tordavan.epsmobile.features.protection.view.DisableProtectionOptionViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class DisableProtectionOptionBinding extends androidx.databinding.ViewDataBinding {
   public static final int NO_ID = 0;
   public final CheckBox checkBox;
   public final MaterialButton confirmButton;
   /**
    * Public and mutable, and null until something assigns it.
    */
   public DisableProtectionOptionViewModel viewModel;

   public DisableProtectionOptionBinding(Object bindingComponent, View root, CheckBox checkBox, MaterialButton confirmButton) {
      // Reserves one observable slot for a subclass to register a LiveData or observable in.
      super(bindingComponent, root, 1);
      this.checkBox = checkBox;
      this.confirmButton = confirmButton;
   }

   public abstract void setViewModel(DisableProtectionOptionViewModel viewModel);

   /**
    * The binding of a view inflated from fragment_disable_protection_option: the view must carry the layout's tag.
    */
   public static DisableProtectionOptionBinding bind(View view) {
       return (DisableProtectionOptionBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_disable_protection_option);
   }
}
