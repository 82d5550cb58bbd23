/*
 * Abstract binding for the keyboard-codes alarm-enabled fragment. It holds the fragment's yes and
 * no buttons and a KeyboardCodesAlarmEnabledViewModel that a subclass receives through
 * setViewModel. bind(View) returns the binding for an already inflated view.
 */
package app.databinding;

import android.view.View;

import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodesAlarmEnabledViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class KeyboardCodesAlarmEnabledBinding extends androidx.databinding.ViewDataBinding {

    public final MaterialButton yesButton;

    public final MaterialButton noButton;

    public KeyboardCodesAlarmEnabledViewModel viewModel;

    public KeyboardCodesAlarmEnabledBinding(View _root,
                                               MaterialButton yesButton,
                                               MaterialButton noButton,
                                               Object _bindingComponent){
        // The 0 tells the base class that this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.yesButton = yesButton;
        this.noButton = noButton;
    }

    public abstract void setViewModel(KeyboardCodesAlarmEnabledViewModel viewModel);

    public static final int NO_FIELDS = 0;

    /**
     * The binding of a view inflated from fragment_keyboard_codes_alarm_enabled: the view must carry the layout's tag.
     */
    public static KeyboardCodesAlarmEnabledBinding bind(View view) {
        // The lookup uses the default binding component kept by DataBindingUtil, and the result is
        // cast to this type.
        return (KeyboardCodesAlarmEnabledBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_keyboard_codes_alarm_enabled);
    }
}
