/*
 * Holds the views of a data-binding layout (a Lottie animation, a title and a message view) plus
 * the view model its expressions read. Subclasses implement setViewModel, and the static bind
 * produces the binding for a view already inflated from that layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.features.security.biometricValidation.views.BiometricValidationViewModel;
import com.google.android.material.textview.MaterialTextView;
import com.zalverel.rasel.rdxTextView.RDxTextView;

public abstract class BiometricValidationBinding extends ViewDataBinding {
       public static final int DEFAULT_ID = 0;
       public BiometricValidationViewModel viewModel;
       public final LottieAnimationView animationView;
       public final RDxTextView messageView;
       public final MaterialTextView titleView;

       public BiometricValidationBinding(
           Object bindingComponent,
           View root,
           LottieAnimationView animationView,
           MaterialTextView titleView,
           RDxTextView messageView) {
           // Zero observed local fields: the base class allocates no slots for LiveData or
           // observables for this layout.
           super(bindingComponent, root, 0);
           this.animationView = animationView;
           this.titleView = titleView;
           this.messageView = messageView;
        }

        public abstract void setViewModel(BiometricValidationViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_biometric_validation: the view must carry the layout's tag.
     */
    public static BiometricValidationBinding bind(android.view.View view) {
        // The layout id selects which binding the library builds, and the cast narrows the
        // library's ViewDataBinding result to this type.
        return (BiometricValidationBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_biometric_validation);
    }
}
