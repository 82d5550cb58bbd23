/*
 * Declares the binding for the forgotten_login_fragment layout. It holds email and password
 * inputs, an email text input layout, a country prefix spinner, two buttons and the view model.
 * setViewModel is left to a concrete subclass, and bind fetches the binding of an inflated view.
 */
package app.databinding;

import android.view.View;

import com.tordavan.epsmobile.features.forgottenlogin.views.ForgottenLoginViewModel;
import com.tordavan.epsmobile.views.CountryPrefixSpinner;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ForgottenLoginBinding extends androidx.databinding.ViewDataBinding {

    public static final int noId;
    public final TextInputEditText emailInput;
    public final MaterialButton loginButton;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordInput;
    public final CountryPrefixSpinner countryPrefix;
    public ForgottenLoginViewModel viewModel;
    public final MaterialButton forgotButton;

    /**
     * Arguments are stored as given in their same-named fields, so the subclass must pass views in
     * this parameter order.
     */
    public ForgottenLoginBinding(Object component, View root,
                                 TextInputEditText emailInput, MaterialButton loginButton, TextInputLayout emailLayout,
                                 TextInputEditText passwordInput, CountryPrefixSpinner countryPrefix, MaterialButton forgotButton) {
        // Eight observable fields are reserved for the subclass to watch.
        super(component, root, 8);
        this.emailInput = emailInput;
        this.loginButton = loginButton;
        this.emailLayout = emailLayout;
        this.passwordInput = passwordInput;
        this.countryPrefix = countryPrefix;
        this.forgotButton = forgotButton;
    }

    public abstract void setViewModel(ForgottenLoginViewModel viewModel);

    static {
        noId = 0;
    }

    /**
     * The binding of a view inflated from forgotten_login_fragment: the view must carry the layout's tag.
     */
    public static ForgottenLoginBinding bind(View view) {
        return (ForgottenLoginBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.forgotten_login_fragment);
    }
}
