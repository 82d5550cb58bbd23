/*
 * Declares the keyboard-code edit form's binding: a KeyboardCodeEditViewModel variable plus eight
 * views that concrete subclasses supply and screens read. The constructor stores the views it is
 * given by position and reserves eight observable slots in ViewDataBinding. bind returns the
 * binding that belongs to an already-inflated view of the form's layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeEditViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class KeyboardCodeEditBinding extends androidx.databinding.ViewDataBinding {

    // Binding variables
    public KeyboardCodeEditViewModel viewModel;


    public static final int layoutId;

    // Binding fields
    public final TextInputEditText codeInput;
    public final TextInputEditText descriptionInput;
    public final TextInputLayout descriptionLayout;
    public final RadioButton enabledToggle;
    public final TextView codeLabel;
    public final ShapeableImageView icon;
    public final MaterialButton saveButton;
    public final TextView titleText;

    static {
        // layoutId stays 0; bind names the layout resource directly.
        layoutId = 0;
    }


    /**
     * The parameter order differs from the field order, and callers pass views by position, so
     * reordering these parameters would store views in the wrong fields.
     */
    public KeyboardCodeEditBinding(Object _bindingComponent, View _root, ShapeableImageView icon, TextView titleText, TextView codeLabel, MaterialButton saveButton, TextInputEditText codeInput, RadioButton enabledToggle, TextInputEditText descriptionInput, TextInputLayout descriptionLayout) {
        super(_bindingComponent, _root, 8);

        // Initialize binding fields
        this.icon = icon;
        this.titleText = titleText;
        this.codeLabel = codeLabel;
        this.saveButton = saveButton;
        this.codeInput = codeInput;
        this.enabledToggle = enabledToggle;
        this.descriptionInput = descriptionInput;
        this.descriptionLayout = descriptionLayout;
    }


    /**
     * Abstract, so each concrete binding decides how the model reaches the views.
     */
    public abstract void setViewModel(KeyboardCodeEditViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_keyboard_code_edit: the view must carry the layout's tag.
     */
    public static KeyboardCodeEditBinding bind(View view) {
        // The lookup uses the default binding component and casts the result, so the view must
        // come from this layout.
        return (KeyboardCodeEditBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_keyboard_code_edit);
    }
}
