/*
 * Declares typed references to a water rule edit layout's views, plus the current view model: two
 * lists, a title, two hints, an action button, two dropdowns and two text inputs. A subclass
 * supplies setViewModel and the binding pass. bind returns the binding of a view inflated from
 * that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.features.signo.views.water.SignoRuleWaterEditViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SignoRuleWaterEditBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final RecyclerView waterRangeList;

    public final TextView waterRangeTitle;

    public final MaterialButton waterActionButton;

    public final AppCompatAutoCompleteTextView waterUnitDropdown;

    public final TextInputEditText minInput;

    public final TextInputEditText maxInput;

    public final TextView waterHint;

    public final RecyclerView waterTypeList;

    public final TextView waterTypeHint;

    public final AppCompatAutoCompleteTextView waterTypeDropdown;

    /**
     * Holds the model given to the subclass's setViewModel; this class only declares it.
     */
    public SignoRuleWaterEditViewModel viewModel;

    public SignoRuleWaterEditBinding(Object _bindingComponent, View _root, RecyclerView waterRangeList, TextView waterRangeTitle, MaterialButton waterActionButton, AppCompatAutoCompleteTextView waterUnitDropdown, TextInputEditText minInput, TextInputEditText maxInput, TextView waterHint, RecyclerView waterTypeList, TextView waterTypeHint, AppCompatAutoCompleteTextView waterTypeDropdown) {
        // 9 is the count of observable local field slots reserved for the subclass to register
        // values in.
        super(_bindingComponent, _root, 9);
        this.waterRangeList = waterRangeList;
        this.waterRangeTitle = waterRangeTitle;
        this.waterActionButton = waterActionButton;
        this.waterUnitDropdown = waterUnitDropdown;
        this.minInput = minInput;
        this.maxInput = maxInput;
        this.waterHint = waterHint;
        this.waterTypeList = waterTypeList;
        this.waterTypeHint = waterTypeHint;
        this.waterTypeDropdown = waterTypeDropdown;
    }

    /**
     * Left abstract, so the concrete binding decides how a new model is stored and applied.
     */
    public abstract void setViewModel(SignoRuleWaterEditViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_signo_rule_water_edit: the view must carry the layout's tag.
     */
    public static SignoRuleWaterEditBinding bind(View view) {
        // Uses DataBindingUtil's default component, so no custom binding component is passed.
        return (SignoRuleWaterEditBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_signo_rule_water_edit);
    }
}
