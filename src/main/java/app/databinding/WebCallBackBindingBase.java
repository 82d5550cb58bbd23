/*
 * Holds the views of the web call-back layout together with the view model. These are an image,
 * two input layouts, two auto-complete fields, a number field, a country prefix spinner and a
 * submit button. The view model is assigned by a subclass through setViewModel. The static bind
 * attaches to a view already inflated from that layout, using the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.webcallback.viewmodel.WebCallBackViewModel;
import com.tordavan.epsmobile.views.CountryPrefixSpinner;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class WebCallBackBindingBase extends ViewDataBinding {

    public static final int bindingIndex;
    public final ImageView imageView;
    public final TextInputLayout numberLayout;
    /**
     * prefixField and codeField share one type and are adjacent in different places of the
     * constructor's parameter list, so callers must follow that order exactly.
     */
    public final AppCompatAutoCompleteTextView prefixField;
    public final MaterialButton submitButton;
    public final TextInputLayout codeLayout;
    public final AppCompatAutoCompleteTextView codeField;
    public final TextInputEditText numberField;
    public final CountryPrefixSpinner prefixSpinner;

    static {

        bindingIndex = 0;
    }

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    public WebCallBackViewModel viewModel;

    public WebCallBackBindingBase(Object bindable,
                                  View view, ImageView imageView,
                                  TextInputLayout numberLayout,
                                  AppCompatAutoCompleteTextView prefixField,
                                  MaterialButton submitButton, TextInputLayout codeLayout,
                                  AppCompatAutoCompleteTextView codeField,
                                  TextInputEditText numberField,
                                  CountryPrefixSpinner prefixSpinner) {
        // The 9 tells ViewDataBinding how many local observable fields a subclass may register.
        super(bindable, view, 9);
        this.imageView = imageView;
        this.numberLayout = numberLayout;
        this.prefixField = prefixField;
        this.submitButton = submitButton;
        this.codeLayout = codeLayout;
        this.codeField = codeField;
        this.numberField = numberField;
        this.prefixSpinner = prefixSpinner;

    }

    public abstract void setViewModel(WebCallBackViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_web_call_back: the view must carry the layout's tag.
     */
    public static WebCallBackBindingBase bind(View view) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return (WebCallBackBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_web_call_back);
    }
}
