/*
 * Declares the animation, title and description views of the biometric confirmation screen for
 * disabling protection, with the DisableProtectionBiometryViewModel the implementing class reads
 * them from. bind builds it from a view inflated from the matching layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.features.protection.view.DisableProtectionBiometryViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class DisableProtectionBiometryBinding extends androidx.databinding.ViewDataBinding {
   public static final int NO_ID = 0;
   public final LottieAnimationView animationView;
   public final MaterialTextView titleText;
   public final TextView descriptionText;
   public DisableProtectionBiometryViewModel viewModel;

   public DisableProtectionBiometryBinding(Object bindingComponent, View root, LottieAnimationView animationView, MaterialTextView titleText, TextView descriptionText) {
      // Zero observable slots: the implementation watches no LiveData, so its views change only
      // when the view model is set or all bindings are invalidated.
      super(bindingComponent, root, 0);
      this.animationView = animationView;
      this.titleText = titleText;
      this.descriptionText = descriptionText;
   }

   public abstract void setViewModel(DisableProtectionBiometryViewModel viewModel);

   /**
    * The binding of a view inflated from fragment_disable_protection_biometry: the view must carry the layout's tag.
    */
   public static DisableProtectionBiometryBinding bind(View view) {
       return (DisableProtectionBiometryBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_disable_protection_biometry);
   }
}
