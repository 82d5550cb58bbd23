/*
 * Declares the data-binding base for the in/out rule edit screen. It keeps seventeen child views,
 * among them three RecyclerViews, two dropdowns, two switches, two text inputs and the save
 * button. It also keeps a SignoRuleInOutEditViewModel that a concrete subclass receives through
 * setViewModel. bind returns that subclass for a view already inflated from the matching layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.features.signo.views.inout.AvatarTextInputLayout;
import com.tordavan.epsmobile.features.signo.views.inout.SignoRuleInOutEditViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SignoRuleInOutEditBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  public final RecyclerView ruleList;

  public final TextView titleText;

  public final SwitchCompat enabledSwitch;

  public final LinearLayout container;

  public final MaterialButton saveButton;

  public final AppCompatAutoCompleteTextView ruleDropdown;

  public final SwitchCompat activeSwitch;

  public final TextInputEditText startInput;

  public final TextInputEditText endInput;

  public final RecyclerView historyList;

  public final TextView startLabel;

  public final TextView endLabel;

  public final TextView hintText;

  public final RecyclerView itemList;

  public final TextView errorText;

  public final AvatarTextInputLayout avatarInput;

  public final AppCompatAutoCompleteTextView typeDropdown;

  /**
   * Null until a subclass's setViewModel stores a model; this base class never reads it.
   */
  public SignoRuleInOutEditViewModel mViewModel;

  /**
   * Takes views that the subclass has already found and cast, and stores each one as is in its
   * final field.
   */
  public SignoRuleInOutEditBinding(Object _bindingComponent, View _root,
      RecyclerView ruleList, TextView titleText, SwitchCompat enabledSwitch, LinearLayout container,
      MaterialButton saveButton, AppCompatAutoCompleteTextView ruleDropdown,
      SwitchCompat activeSwitch, TextInputEditText startInput, TextInputEditText endInput,
      RecyclerView historyList, TextView startLabel, TextView endLabel, TextView hintText,
      RecyclerView itemList, TextView errorText, AvatarTextInputLayout avatarInput,
      AppCompatAutoCompleteTextView typeDropdown) {
    // 14 is the number of observable local fields reserved for the subclass's registrations.
    super(_bindingComponent, _root, 14);
    this.ruleList = ruleList;
    this.titleText = titleText;
    this.enabledSwitch = enabledSwitch;
    this.container = container;
    this.saveButton = saveButton;
    this.ruleDropdown = ruleDropdown;
    this.activeSwitch = activeSwitch;
    this.startInput = startInput;
    this.endInput = endInput;
    this.historyList = historyList;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
    this.hintText = hintText;
    this.itemList = itemList;
    this.errorText = errorText;
    this.avatarInput = avatarInput;
    this.typeDropdown = typeDropdown;
  }

  public abstract void setViewModel(SignoRuleInOutEditViewModel viewModel);

  /**
   * The binding of a view inflated from fragment_signo_rule_in_out_edit: the view must carry the layout's tag.
   */
  public static SignoRuleInOutEditBinding bind(View view) {
      return (SignoRuleInOutEditBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_signo_rule_in_out_edit);
  }
}
