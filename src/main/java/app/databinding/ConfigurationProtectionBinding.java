/*
 * Declares the views and view-model slot of the protection layout's binding and leaves
 * setViewModel to a subclass. bind finds the binding of an inflated view through DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavan.epsmobile.features.protection.view.ConfigurationProtectionViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ConfigurationProtectionBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final MaterialButton stateButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final RelativeLayout containerLayout;

    /**
     * Assigned by the subclass's setViewModel and read by its binding pass.
     */
    public ConfigurationProtectionViewModel viewModel;

    public ConfigurationProtectionBinding(Object _bindingComponent, View _root, MaterialButton stateButton, TextView titleText, TextView subtitleText, RelativeLayout containerLayout) {
        // 7 is the count of observable local field slots this binding reserves, matching the
        // LiveData slots 0 to 6 that the subclass registers.
        super(_bindingComponent, _root, 7);
        this.stateButton = stateButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.containerLayout = containerLayout;
    }

    public abstract void setViewModel(ConfigurationProtectionViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_conf_protection: the view must carry the layout's tag.
     */
    public static ConfigurationProtectionBinding bind(View view) {
        return (ConfigurationProtectionBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_conf_protection);
    }
}
