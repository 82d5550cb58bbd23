/*
 * Declares the binding for the fragment_enable_protection_option layout. It exposes a confirm
 * button, title and description texts, an enable check box, three option layouts, two option radio
 * buttons, a second-option check box and the view model. A concrete subclass supplies setViewModel
 * and the rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordavan.epsmobile.features.protection.view.EnableProtectionOptionViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class EnableProtectionOptionBinding extends androidx.databinding.ViewDataBinding {

    public static final int noId;
    public final MaterialButton confirmButton;
    public EnableProtectionOptionViewModel viewModel;
    public final TextView titleText;

    public final CheckBox enableCheckBox;

    public final LinearLayout optionOneLayout;

    public final RadioButton optionOneRadio;

    public final CheckBox optionTwoCheck;

    public final LinearLayout optionTwoLayout;

    public final RadioButton optionTwoRadio;
    /**
     * Unlike the first two options, the third has no radio button or check box held here.
     */
    public final LinearLayout optionThreeLayout;
    public final TextView descriptionText;

    /**
     * The subclass passes views in this parameter order, which differs from the field order; each
     * view is stored in its same-named field.
     */
    public EnableProtectionOptionBinding(Object component, View root, MaterialButton confirmButton, CheckBox enableCheckBox,
                                         TextView titleText, LinearLayout optionOneLayout, CheckBox optionTwoCheck,
                                         LinearLayout optionTwoLayout, LinearLayout optionThreeLayout, TextView descriptionText,
                                         RadioButton optionOneRadio, RadioButton optionTwoRadio) {
        // Five observable fields are reserved for the subclass to watch.
        super(component, root, 5);
        this.confirmButton = confirmButton;
        this.enableCheckBox = enableCheckBox;
        this.titleText = titleText;
        this.optionOneLayout = optionOneLayout;
        this.optionTwoCheck = optionTwoCheck;
        this.optionTwoLayout = optionTwoLayout;
        this.optionThreeLayout = optionThreeLayout;
        this.descriptionText = descriptionText;
        this.optionOneRadio = optionOneRadio;
        this.optionTwoRadio = optionTwoRadio;
    }

    public abstract void setViewModel(EnableProtectionOptionViewModel viewModel);

    static {
        noId = 0;
    }

    /**
     * The binding of a view inflated from fragment_enable_protection_option: the view must carry the layout's tag.
     */
    public static EnableProtectionOptionBinding bind(View view) {
        return (EnableProtectionOptionBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_enable_protection_option);
    }
}
