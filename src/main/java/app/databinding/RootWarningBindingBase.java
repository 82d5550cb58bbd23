/*
 * Declares the switch, button and text view of the root warning layout and its view model
 * variable, whose setter a subclass implements. bind maps an inflated view of that layout to its
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.root.views.RootWarningViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class RootWarningBindingBase extends ViewDataBinding {
    public static final int UNSET = 0;

    public final SwitchCompat riskSwitch;

    public final MaterialButton acceptButton;

    public final TextView moreInfoText;

    /**
     * Written by the subclass's setViewModel, and read by its rebind, click and switch handlers.
     */
    public RootWarningViewModel viewModel;

    public RootWarningBindingBase(Object _bindingComponent, View _root,  SwitchCompat riskSwitch,  MaterialButton acceptButton,  TextView moreInfoText) {
        // One observed-field slot, which the subclass uses for mutableLoading.
        super(_bindingComponent, _root, 1);

        this.riskSwitch = riskSwitch;
        this.acceptButton = acceptButton;
        this.moreInfoText = moreInfoText;
    }

    public abstract void setViewModel(RootWarningViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_root_warning: the view must carry the layout's tag.
     */
    public static RootWarningBindingBase bind(View view) {
        return (RootWarningBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_root_warning);
    }
}
