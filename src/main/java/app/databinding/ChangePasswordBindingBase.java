/*
 * Holds the views of the change-password layout. These are the submit button, form layout, three
 * password inputs, seven radio buttons, and title and message texts, together with the view model
 * a subclass sets through setViewModel. The static bind attaches to a view already inflated from
 * that layout, using the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.changepassword.views.ChangePasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ChangePasswordBindingBase extends ViewDataBinding {

    public static final int bindingIndex;
    public final MaterialButton submitButton;
    public final RelativeLayout formLayout;
    public final TextInputEditText currentPasswordField;
    public final TextInputEditText newPasswordField;
    public final TextInputEditText confirmPasswordField;
    /**
     * The seven radio buttons share one type. A subclass that passes them to the constructor in
     * the wrong order still compiles, so the order of the arguments is the only thing that ties
     * each field to its view.
     */
    public final RadioButton option1Radio;
    public final RadioButton option2Radio;
    public final RadioButton option3Radio;
    public final RadioButton option4Radio;
    public final RadioButton option5Radio;
    public final RadioButton option6Radio;
    public final RadioButton option7Radio;
    public final TextView titleText;
    public final TextView messageText;

    static {

        bindingIndex = 0;
    }

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    public ChangePasswordViewModel viewModel;

    public ChangePasswordBindingBase(Object bindable,
                                     View view, MaterialButton submitButton,
                                     RelativeLayout formLayout,
                                     TextInputEditText currentPasswordField,
                                     TextInputEditText newPasswordField,
                                     TextInputEditText confirmPasswordField, RadioButton option1Radio,
                                     RadioButton option2Radio, RadioButton option3Radio,
                                     RadioButton option4Radio, RadioButton option5Radio,
                                     RadioButton option6Radio, RadioButton option7Radio,
                                     TextView titleText, TextView messageText) {
        // The 12 tells ViewDataBinding how many local observable fields a subclass may register.
        super(bindable, view, 12);
        this.submitButton = submitButton;
        this.formLayout = formLayout;
        this.currentPasswordField = currentPasswordField;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
        // The assignments follow the constructor's parameter order one for one, so an added view
        // needs both a parameter and an assignment.
        this.option1Radio = option1Radio;
        this.option2Radio = option2Radio;
        this.option3Radio = option3Radio;
        this.option4Radio = option4Radio;
        this.option5Radio = option5Radio;
        this.option6Radio = option6Radio;
        this.option7Radio = option7Radio;
        this.titleText = titleText;
        this.messageText = messageText;

    }

    public abstract void setViewModel(ChangePasswordViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_change_password: the view must carry the layout's tag.
     */
    public static ChangePasswordBindingBase bind(View view) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return (ChangePasswordBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_change_password);
    }
}
