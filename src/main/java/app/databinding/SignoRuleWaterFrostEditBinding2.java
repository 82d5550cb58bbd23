/*
 * Holds the views of the frost rule edit layout (two recyclers, a save button, title and subtitle
 * texts and a text input) plus the view model its expressions read. The constructor stores the six
 * views, subclasses implement setViewModel, and bind obtains the binding for a view already
 * inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.features.signo.views.water.frost.SignoRuleWaterFrostEditViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SignoRuleWaterFrostEditBinding2 extends ViewDataBinding {
           public static final int DEFAULT_ID = 0;
           public SignoRuleWaterFrostEditViewModel viewModel;

           public SignoRuleWaterFrostEditBinding2(Object bindingComponent, View root,
            RecyclerView recyclerView,
            MaterialButton saveButton,
            TextView titleText,
            RecyclerView frostRecycler,
            TextView subtitleText,
            TextInputEditText frostInput) {
            // Five observed local fields: the base class keeps five slots for observables that the
            // subclass registers.
            super(bindingComponent, root, 5);
        this.recyclerView = recyclerView;
                this.saveButton = saveButton;
                this.titleText = titleText;
                this.frostRecycler = frostRecycler;
                this.subtitleText = subtitleText;
                this.frostInput = frostInput;
                }

                public abstract void setViewModel(SignoRuleWaterFrostEditViewModel viewModel);

public final RecyclerView recyclerView;
public final MaterialButton saveButton;
public final TextView titleText;
public final RecyclerView frostRecycler;
public final TextView subtitleText;
public final TextInputEditText frostInput;

                /**
                 * The binding of a view inflated from fragment_signo_rule_water_frost_edit: the view must carry the layout's tag.
                 */
                public static SignoRuleWaterFrostEditBinding2 bind(View view) {
                    // The layout id picks which binding the library builds, and the cast narrows
                    // the returned ViewDataBinding to this type.
                    return (SignoRuleWaterFrostEditBinding2) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_signo_rule_water_frost_edit);
                }
}
