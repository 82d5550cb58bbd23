/*
 * Abstract binding for the screen that edits a Signo rule's notification settings. It holds eleven
 * views: three RecyclerViews for smartphones, phone numbers and options, an enable switch, a save
 * button and six text views. It also holds a SignoRuleNotificationEditViewModel that a subclass
 * receives through setViewModel. bind(View) resolves the binding of an inflated
 * fragment_signo_notification_edit view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.features.signo.views.notifications.SignoRuleNotificationEditViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class SignoRuleNotificationEditBinding extends androidx.databinding.ViewDataBinding {

    public final RecyclerView smartphonesList;

    public final TextView titleText;

    public final MaterialButton saveButton;

    public final SwitchCompat enabledSwitch;

    public final RecyclerView phoneNumbersList;

    public final TextView smartphoneInfoText;

    public final TextView ruleTypeTitleText;

    public final TextView ruleTypeRouteText;

    public final TextView anyContactText;

    public final RecyclerView optionsList;

    public final TextView footerText;

    public SignoRuleNotificationEditViewModel viewModel;

    public SignoRuleNotificationEditBinding(Object _bindingComponent, View _root,
                                               RecyclerView smartphonesList,
                                               TextView titleText,
                                               MaterialButton saveButton, SwitchCompat enabledSwitch,
                                               RecyclerView phoneNumbersList,
                                               TextView smartphoneInfoText,
                                               TextView ruleTypeTitleText, TextView ruleTypeRouteText,
                                               TextView anyContactText,
                                               RecyclerView optionsList,
                                               TextView footerText) {
        // 7 is the number of local observable fields the base class sets aside for this binding,
        // where the other abstract bindings in this package pass 0.
        super(_bindingComponent, _root, 7);
        this.smartphonesList = smartphonesList;
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.enabledSwitch = enabledSwitch;
        this.phoneNumbersList = phoneNumbersList;
        this.smartphoneInfoText = smartphoneInfoText;
        this.ruleTypeTitleText = ruleTypeTitleText;
        this.ruleTypeRouteText = ruleTypeRouteText;
        this.anyContactText = anyContactText;
        this.optionsList = optionsList;
        this.footerText = footerText;
    }

    public abstract void setViewModel(SignoRuleNotificationEditViewModel viewModel);

    public static final int NO_FIELDS = 0;

    /**
     * The binding of a view inflated from fragment_signo_notification_edit: the view must carry the layout's tag.
     */
    public static SignoRuleNotificationEditBinding bind(View view) {
        // The lookup uses the default binding component, and the layout id tells it which layout
        // the view must come from.
        return (SignoRuleNotificationEditBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_signo_notification_edit);
    }
}
