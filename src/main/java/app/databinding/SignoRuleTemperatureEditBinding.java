/*
 * Declares typed references to a temperature rule edit layout's views, plus the current view
 * model: two lists, a title, a hint, a save button, a unit dropdown and four text inputs. A
 * subclass supplies setViewModel and the binding pass. bind returns the binding of a view inflated
 * from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.features.signo.views.temperature.SignoRuleTemperatureEditViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SignoRuleTemperatureEditBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final RecyclerView temperatureRangeList;

    public final TextView temperatureRangeTitle;

    public final RecyclerView temperatureUnitList;

    public final TextView temperatureHint;

    public final MaterialButton saveButton;

    public final AppCompatAutoCompleteTextView unitDropdown;

    public final TextInputEditText valueInput;

    public final TextInputEditText minInput;

    public final TextInputEditText maxInput;

    public final TextInputEditText unitInput;

    /**
     * Holds the model given to the subclass's setViewModel; this class only declares it.
     */
    public SignoRuleTemperatureEditViewModel viewModel;

    public SignoRuleTemperatureEditBinding(Object _bindingComponent, View _root, RecyclerView temperatureRangeList, TextView temperatureRangeTitle, RecyclerView temperatureUnitList, TextView temperatureHint, MaterialButton saveButton, AppCompatAutoCompleteTextView unitDropdown, TextInputEditText valueInput, TextInputEditText minInput, TextInputEditText maxInput, TextInputEditText unitInput) {
        // 11 is the count of observable local field slots reserved for the subclass to register
        // values in.
        super(_bindingComponent, _root, 11);
        this.temperatureRangeList = temperatureRangeList;
        this.temperatureRangeTitle = temperatureRangeTitle;
        this.temperatureUnitList = temperatureUnitList;
        this.temperatureHint = temperatureHint;
        this.saveButton = saveButton;
        this.unitDropdown = unitDropdown;
        this.valueInput = valueInput;
        this.minInput = minInput;
        this.maxInput = maxInput;
        this.unitInput = unitInput;
    }

    /**
     * Left abstract, so the concrete binding decides how a new model is stored and applied.
     */
    public abstract void setViewModel(SignoRuleTemperatureEditViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_signo_rule_temperature_edit: the view must carry the layout's tag.
     */
    public static SignoRuleTemperatureEditBinding bind(View view) {
        // Uses DataBindingUtil's default component, so no custom binding component is passed.
        return (SignoRuleTemperatureEditBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_signo_rule_temperature_edit);
    }
}
