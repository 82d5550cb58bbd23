/*
 * Declares the three buttons and two text views of the keyboard code success layout and two view
 * model variables, each with its own abstract setter. bind maps an inflated view of the layout to
 * its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeActivityViewModel;
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeSuccessViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class KeyboardCodeResultBindingBase extends ViewDataBinding {
    public static final int UNSET = 0;

    public final MaterialButton doneButton;

    public final MaterialButton shareButton;

    public final MaterialButton closeButton;

    public final TextView codeText;

    public final TextView descriptionText;

    /**
     * The two view models are separate fields with separate setters, so one may be set while the
     * other is still null.
     */
    public KeyboardCodeActivityViewModel activityViewModel;

    public KeyboardCodeSuccessViewModel successViewModel;

    public KeyboardCodeResultBindingBase(Object _bindingComponent, View _root,  MaterialButton doneButton,  MaterialButton shareButton,  MaterialButton closeButton,  TextView codeText,  TextView descriptionText) {
        // Zero observed-field slots, so this layout registers no LiveData or observable fields.
        super(_bindingComponent, _root, 0);

        this.doneButton = doneButton;
        this.shareButton = shareButton;
        this.closeButton = closeButton;
        this.codeText = codeText;
        this.descriptionText = descriptionText;
    }

    public abstract void setActivityViewModel(KeyboardCodeActivityViewModel activityViewModel);
    public abstract void setSuccessViewModel(KeyboardCodeSuccessViewModel successViewModel);

    /**
     * The binding of a view inflated from fragment_keyboard_code_success: the view must carry the layout's tag.
     */
    public static KeyboardCodeResultBindingBase bind(View view) {
        // The cast assumes the binding registered for fragment_keyboard_code_success extends this
        // class.
        return (KeyboardCodeResultBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_keyboard_code_success);
    }
}
