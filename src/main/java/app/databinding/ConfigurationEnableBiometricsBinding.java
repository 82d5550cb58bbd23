/*
 * Declares the typed view references and the view-model slot for the enable-biometrics settings
 * layout, which has a confirm button and a password field. A concrete subclass implements
 * setViewModel, and bind turns an inflated view of that layout into its binding.
 */
package app.databinding;

import android.view.View;

import com.tordavan.epsmobile.features.settings.enablebiometrics.viewmodel.ConfigurationEnableBiometricsViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ConfigurationEnableBiometricsBinding extends androidx.databinding.ViewDataBinding {

    public static final int INDEX;

    public ConfigurationEnableBiometricsViewModel viewModel;

    public final MaterialButton confirmButton;

    public final TextInputEditText passwordInput;

    static {
        INDEX = 0;
    }

    public ConfigurationEnableBiometricsBinding(Object bindingComponent, View root, MaterialButton confirmButton, TextInputEditText passwordInput) {
        // The 1 tells the base binding how many observable-field slots to reserve for this layout.
        super(bindingComponent, root, 1);
        this.confirmButton = confirmButton;
        this.passwordInput = passwordInput;
    }

    public abstract void setViewModel(ConfigurationEnableBiometricsViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_conf_enable_biometric: the view must carry the layout's tag.
     */
    public static ConfigurationEnableBiometricsBinding bind(View view) {
        // Uses the library's default binding component and casts the binding it returns.
        return (ConfigurationEnableBiometricsBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_conf_enable_biometric);
    }
}
