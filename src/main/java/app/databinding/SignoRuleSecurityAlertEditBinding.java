/*
 * Abstract binding for the security-alert edit screen: it keeps the save button, alert switch,
 * description, options list and footer together with the view model, and leaves setViewModel to a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.features.signo.views.securityalert.SignoRuleSecurityAlertEditViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class SignoRuleSecurityAlertEditBinding extends ViewDataBinding {

    /**
     * Set through setViewModel; it may be null before that.
     */
    public SignoRuleSecurityAlertEditViewModel viewModel;
    public static final int defaultFlag = 0;

    public SignoRuleSecurityAlertEditBinding(Object _bindingComponent, View _root, MaterialButton saveButton, SwitchCompat alertSwitch, TextView descriptionText, RecyclerView optionsList, TextView footerText) {
        // The 3 is the count of observed slots that the subclass may register.
        super(_bindingComponent, _root, 3);
        // views
        this.saveButton = saveButton;
        this.alertSwitch = alertSwitch;
        this.descriptionText = descriptionText;
        this.optionsList = optionsList;
        this.footerText = footerText;
    }

    /**
     * Left for the subclass; bind() returns an instance of that subclass cast to this type.
     */
    public abstract void setViewModel(SignoRuleSecurityAlertEditViewModel viewModel);

    // views
    public final SwitchCompat alertSwitch;
    public final TextView descriptionText;
    public final TextView footerText;
    public final RecyclerView optionsList;
    public final MaterialButton saveButton;

    /**
     * The binding of a view inflated from fragment_signo_security_alert_edit: the view must carry the layout's tag.
     */
    public static SignoRuleSecurityAlertEditBinding bind(View view) {
        return (SignoRuleSecurityAlertEditBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_signo_security_alert_edit);
    }
}
