/*
 * Declares the binding for the fragment_sponsorship_form layout and holds its form views. These
 * are three cards each with a radio button, a radio group, three auto-complete dropdowns, text
 * input layouts and edit texts, a notes field, a country prefix spinner, two check boxes, a terms
 * text, a submit button and the view model. A concrete subclass supplies setViewModel, and bind
 * fetches the binding of an inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFormViewModel;
import com.tordavan.epsmobile.views.CountryPrefixSpinner;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalverel.rasel.rdxTextView.RDxTextView;

public abstract class SponsorshipFormBinding extends androidx.databinding.ViewDataBinding {

    public static final int noId;

    /**
     * cityDropdown is an auto-complete view, separate from the plain cityInput text field below.
     */
    public final AppCompatAutoCompleteTextView cityDropdown;
    public final TextInputEditText cityInput;
    public final CountryPrefixSpinner countryPrefix;
    /**
     * Date, address and postcode have only their input layouts held here, with no edit text field
     * of their own.
     */
    public final TextInputLayout dateLayout;
    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    /**
     * Cards and radio buttons come in three pairs (first, second and third), passed to the
     * constructor side by side.
     */
    public final CardView firstCard;

    public final TextInputEditText firstNameInput;

    public final CardView thirdCard;
    public final AppCompatRadioButton thirdRadio;
    /**
     * The radio group is held separately from the three radio buttons, and the constructor takes
     * it after firstDropdown.
     */
    public final RadioGroup optionGroup;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText lastNameInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText idInput;
    /**
     * notesInput is a plain EditText, not a TextInputEditText like the other inputs.
     */
    public final EditText notesInput;
    public final TextInputLayout surnameLayout;
    public final AppCompatAutoCompleteTextView firstDropdown;
    public final AppCompatRadioButton firstRadio;
    public final AppCompatAutoCompleteTextView secondDropdown;
    public final AppCompatRadioButton secondRadio;
    public final CardView secondCard;
    public SponsorshipFormViewModel viewModel;
    public final TextInputLayout addressLayout;
    public final TextInputLayout postcodeLayout;
    /**
     * Both check boxes and termsText are passed one after another, just before the submit button.
     */
    public final CheckBox checkBoxOne;
    public final RDxTextView termsText;
    public final CheckBox checkBoxTwo;
    public final MaterialButton submitButton;

    /**
     * Parameter order differs from field order; each argument is stored in its same-named field,
     * so a subclass must pass views in this parameter order.
     */
    public SponsorshipFormBinding(Object component, View root, AppCompatAutoCompleteTextView cityDropdown, CardView firstCard,
                                  AppCompatRadioButton firstRadio, CardView secondCard, AppCompatRadioButton secondRadio,
                                  CardView thirdCard, AppCompatRadioButton thirdRadio, AppCompatAutoCompleteTextView secondDropdown,
                                  TextInputLayout nameLayout, TextInputLayout surnameLayout, TextInputLayout emailLayout,
                                  TextInputLayout phoneLayout, TextInputLayout dateLayout, TextInputLayout addressLayout,
                                  TextInputLayout postcodeLayout, AppCompatAutoCompleteTextView firstDropdown,
                                  RadioGroup optionGroup, TextInputEditText firstNameInput, EditText notesInput,
                                  TextInputEditText lastNameInput, TextInputEditText emailInput, TextInputEditText phoneInput,
                                  TextInputEditText idInput, CountryPrefixSpinner countryPrefix, TextInputEditText cityInput,
                                  CheckBox checkBoxOne, RDxTextView termsText, CheckBox checkBoxTwo, MaterialButton submitButton) {
        // 28 observable fields are reserved for the subclass to watch.
        super(component, root, 28);
        this.cityDropdown = cityDropdown;
        this.firstCard = firstCard;
        this.firstRadio = firstRadio;
        this.secondCard = secondCard;
        this.secondRadio = secondRadio;
        this.thirdCard = thirdCard;
        this.thirdRadio = thirdRadio;
        this.secondDropdown = secondDropdown;
        this.nameLayout = nameLayout;
        this.surnameLayout = surnameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.dateLayout = dateLayout;
        this.addressLayout = addressLayout;
        this.postcodeLayout = postcodeLayout;
        this.firstDropdown = firstDropdown;
        this.optionGroup = optionGroup;
        this.firstNameInput = firstNameInput;
        this.notesInput = notesInput;
        this.lastNameInput = lastNameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.idInput = idInput;
        this.countryPrefix = countryPrefix;
        this.cityInput = cityInput;
        this.checkBoxOne = checkBoxOne;
        this.termsText = termsText;
        this.checkBoxTwo = checkBoxTwo;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(SponsorshipFormViewModel viewModel);

    /**
     * Casts the binding found for the view through the default component to this type.
     */
    public static SponsorshipFormBinding bind(View view) {
        return (SponsorshipFormBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_sponsorship_form);
    }

    static {
        noId = 0;
    }
}
