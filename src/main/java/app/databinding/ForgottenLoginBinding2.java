/*
 * Binds the forgotten-login form to ForgottenLoginViewModel in both directions. executeBindings
 * copies text, the country index, field errors and form validity from the view model's LiveData
 * into the views, and four InverseBindingListener watchers send edits back. Each LiveData is
 * registered under a local field id from 0 to 7. onFieldChange turns that id into one bit of
 * dirtyFlags, so a change refreshes only the views that depend on it. Clicks reach onClick with id
 * 1, which requests a callback, or id 2, which builds SearchParams from the form values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.tordavan.epsmobile.core.model.PhoneNumber;
import com.tordavan.epsmobile.features.forgottenlogin.views.ForgottenLoginViewModel;
import com.tordavan.epsmobile.views.CountryPrefixSpinner;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.search.SearchParams;
import app.theme.FieldValidator;

public final class ForgottenLoginBinding2 extends ForgottenLoginBinding implements ClickListener.ClickCallback {

    /**
     * Only slot 10 is located by view id. That view is mapped but never stored in a field.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();

        viewIdToIndex.put(R.id.other_phone_prefix_spinner_holder, 10);
    }

    /**
     * Id 2 is attached to forgotButton and leads to the SearchParams path. Id 1 is attached to
     * loginButton and leads to callbackButtonClicked.
     */
    public final ClickListener submitClickListener;
    public final ClickListener retryClickListener;
    /**
     * The number layout, number field and code layout come from slots 1 to 3. The remaining views
     * are held by the superclass.
     */
    public final TextInputLayout numberLayout;
    public final TextInputEditText numberField;
    public final TextInputLayout codeLayout;

    /**
     * Despite its name, this reads emailInput and passes the text to viewModel.getEmail(). Nothing
     * happens if the view model or that holder is null.
     */
    public final InverseBindingListener codeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String txtInput = TextViewBindingAdapter.getTextString(emailInput);
            ForgottenLoginViewModel viewModel = ForgottenLoginBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> email = viewModel.getEmail();
                if (email != null) {
                    email.setValue(txtInput);
                }
            }
        }
    };
    /**
     * Reads numberField and passes it to viewModel.getLastName(), so edits to the number field go to
     * the last name value.
     */
    public final InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String txtInput = TextViewBindingAdapter.getTextString(numberField);
            ForgottenLoginViewModel viewModel = ForgottenLoginBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> number = viewModel.getLastName();
                if (number != null) {
                    number.setValue(txtInput);
                }
            }
        }
    };
    /**
     * Reads passwordInput and passes it to viewModel.getPhoneNumber().
     */
    public final InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String txtInput = TextViewBindingAdapter.getTextString(passwordInput);
            ForgottenLoginViewModel viewModel = ForgottenLoginBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> number = viewModel.getPhoneNumber();
                if (number != null) {
                    number.setValue(txtInput);
                }
            }
        }
    };
    /**
     * Passes the spinner's selected position to viewModel.getSelectedCountryIndex(). executeBindings
     * writes a value back only when it differs.
     */
    public final InverseBindingListener spinnerSelectionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Posts the position on every selection event, even when it equals the value already
            // held.
            int positionInt = countryPrefix.getSelectedItemPosition();
            ForgottenLoginViewModel viewModel = ForgottenLoginBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> position = viewModel.getSelectedCountryIndex();
                if (position != null) {
                    position.setValue(positionInt);
                }
            }
        }
    };
    /**
     * Every bit is set at first, but the constructor's invalidateAll replaces this with 0x200.
     * Every read mask includes 0x200, so the first pass reads all LiveData and attaches the
     * listeners.
     */
    public long dirtyFlags = -1L;

    public ForgottenLoginBinding2(DataBindingComponent bindingComponent,
                                  View root) {
        // Builds 11 slots. Slot 0 is the root RelativeLayout, slots 1 to 3 are kept here, and
        // slots 4 to 9 go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdToIndex));
    }

    private ForgottenLoginBinding2(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextInputEditText) bindings[4],
                (MaterialButton) bindings[8],
                (TextInputLayout) bindings[6],
                (TextInputEditText) bindings[7],
                (CountryPrefixSpinner) bindings[5],
                (MaterialButton) bindings[9]);
        // Each mapped view's tag is cleared after mapping, including the views held by the
        // superclass.
        emailInput.setTag(null);
        loginButton.setTag(null);
        emailLayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        numberLayout = (TextInputLayout) bindings[1];
        numberLayout.setTag(null);
        numberField = (TextInputEditText) bindings[2];
        numberField.setTag(null);
        codeLayout = (TextInputLayout) bindings[3];
        codeLayout.setTag(null);
        passwordInput.setTag(null);
        countryPrefix.setTag(null);
        forgotButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        submitClickListener = new ClickListener(this, 2);
        retryClickListener = new ClickListener(this, 1);
        // Runs after the listener fields are assigned, because the scheduled pass attaches them.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String viewModelLastName = null;
        int viewModelSelectedCountryIndex = 0;
        String lastNameError = null;
        String phoneNumberError = null;
        String viewModelEmail = null;
        String emailError = null;
        boolean submitEnabled = false;
        boolean emailErrorEnabled = false;
        String viewModelPhoneNumber = null;
        boolean lastNameErrorEnabled = false;
        // Flags are copied and cleared under the lock, so changes that arrive during this pass set
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ForgottenLoginViewModel viewModel = this.viewModel;
        // 0x3ff is every flag bit, so any pending change enters the read phase. Each block's mask
        // is its own bit plus 0x300. For example, an email edit sets only 0x40, so only the email
        // block re-reads, while a new view model (0x100) or invalidateAll (0x200) re-reads all
        // eight.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            if ((dirtyFlags & 0x302L) != 0L) {
                MutableLiveData<String> lastName;
                if (viewModel != null) {
                    lastName = viewModel.getLastName();
                } else {
                    lastName = null;
                }
                // Registering null when there is no view model stops observing the previous one's
                // LiveData under slot 1.
                updateLiveDataRegistration(1, lastName);

                if (lastName != null) {
                    viewModelLastName = lastName.getValue();
                }
            }

            if ((dirtyFlags & 0x301L) != 0L) {
                FieldValidator emailField;
                if (viewModel != null) {
                    emailField = viewModel.getEmailField();
                } else {
                    emailField = null;
                }

                MutableLiveData emailFieldError = null;

                if (emailField != null) {
                    emailFieldError = emailField.error;
                }

                updateLiveDataRegistration(0, emailFieldError);

                if (emailFieldError != null) {
                    emailError = (String) emailFieldError.getValue();
                }
                // Error display is turned on exactly when a message exists, so a null message
                // clears and hides it.
                emailErrorEnabled = emailError != null;
            }

            if ((dirtyFlags & 0x304L) != 0L) {
                MutableLiveData<String> phoneNumber;
                if (viewModel != null) {
                    phoneNumber = viewModel.getPhoneNumber();
                } else {
                    phoneNumber = null;
                }
                updateLiveDataRegistration(2, phoneNumber);

                if (phoneNumber != null) {
                    viewModelPhoneNumber = phoneNumber.getValue();
                }
            }

            if ((dirtyFlags & 0x308L) != 0L) {
                MediatorLiveData<Boolean> submitEnabledData;
                if (viewModel != null) {
                    submitEnabledData = viewModel.isFormValid();
                } else {
                    submitEnabledData = null;
                }
                updateLiveDataRegistration(3, submitEnabledData);

                // A missing LiveData or value gives false, which keeps the submit button disabled.
                submitEnabled = safeUnbox(submitEnabledData != null ? submitEnabledData.getValue() : null);
            }

            if ((dirtyFlags & 0x310L) != 0L) {
                FieldValidator phoneNumberField;
                if (viewModel != null) {
                    phoneNumberField = viewModel.getPhoneNumberField();
                } else {
                    phoneNumberField = null;
                }

                MutableLiveData phoneNumberFieldError = null;

                if (phoneNumberField != null) {
                    phoneNumberFieldError = phoneNumberField.error;
                }

                updateLiveDataRegistration(4, phoneNumberFieldError);

                if (phoneNumberFieldError != null) {
                    phoneNumberError = (String) phoneNumberFieldError.getValue();
                }
            }

            if ((dirtyFlags & 0x340L) != 0L) {
                MutableLiveData<String> email;
                if (viewModel != null) {
                    email = viewModel.getEmail();
                } else {
                    email = null;
                }
                updateLiveDataRegistration(6, email);

                if (email != null) {
                    viewModelEmail = email.getValue();
                }
            }

            if ((dirtyFlags & 0x380L) != 0L) {
                MutableLiveData<Integer> selectedCountryIndex;
                if (viewModel != null) {
                    selectedCountryIndex = viewModel.getSelectedCountryIndex();
                } else {
                    selectedCountryIndex = null;
                }
                updateLiveDataRegistration(7, selectedCountryIndex);

                // safeUnbox maps a missing index to 0, so with no value the spinner is moved to
                // position 0.
                viewModelSelectedCountryIndex = safeUnbox(selectedCountryIndex != null ? selectedCountryIndex.getValue() : null);
            }

            if ((dirtyFlags & 0x320L) != 0L) {
                FieldValidator lastNameField;
                if (viewModel != null) {
                    lastNameField = viewModel.getLastNameField();
                } else {
                    lastNameField = null;
                }

                MutableLiveData lastNameFieldError = null;

                if (lastNameField != null) {
                    lastNameFieldError = lastNameField.error;
                }

                updateLiveDataRegistration(5, lastNameFieldError);

                if (lastNameFieldError != null) {
                    lastNameError = (String) lastNameFieldError.getValue();
                }
                lastNameErrorEnabled = lastNameError != null;
            }
        }
        // The write phase starts here, after all reads. Each view update uses the same mask as the
        // read that produced its value.
        if ((dirtyFlags & 0x340L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so the watcher's own write-back does not loop.
            TextViewBindingAdapter.setText(emailInput, viewModelEmail);
        }
        // 0x200 is only set by invalidateAll(), so listeners are attached once per full rebind
        if ((dirtyFlags & 0x200L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, codeWatcher);
            loginButton.setOnClickListener(retryClickListener);
            TextViewBindingAdapter.setTextWatcher(numberField, null, null, null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordWatcher);
            AdapterViewBindingAdapter.setOnItemSelectedListener(countryPrefix, null, null, spinnerSelectionListener);
            forgotButton.setOnClickListener(this.submitClickListener);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            // emailLayout shows the message from the phone number field validator, and only its
            // error text is set.
            emailLayout.setError(phoneNumberError);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            // numberLayout shows the last name field validator's message, with the error enabled
            // only while a message is present.
            numberLayout.setError(lastNameError);
            numberLayout.setErrorEnabled(lastNameErrorEnabled);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(numberField, viewModelLastName);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            // codeLayout shows the email field validator's message and enables its error display
            // to match.
            codeLayout.setError(emailError);
            codeLayout.setErrorEnabled(emailErrorEnabled);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            TextViewBindingAdapter.setText(passwordInput, viewModelPhoneNumber);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            if (countryPrefix.getSelectedItemPosition() != viewModelSelectedCountryIndex) {
                countryPrefix.setSelection(viewModelSelectedCountryIndex);
            }
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            // The button is enabled only while isFormValid holds true.
            forgotButton.setEnabled(submitEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x200 instead of OR-ing. Every block still runs,
            // because each mask includes 0x200.
            dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View v, int clickedId) {
        switch (clickedId) {
            case 1: {
                ForgottenLoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.callbackButtonClicked();
                }
                break;
            }
            case 2: {
                ForgottenLoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The values are read directly from the view model's LiveData, not from the
                    // views.
                    String viewModelLName = viewModel.getLastName().getValue();
                    String emailData = viewModel.getEmail().getValue();
                    String prefixData = viewModel.getDialingPrefix();
                    String phoneNumberForData = viewModel.getPhoneNumber().getValue();
                    // SearchParams is posted only when last name, email and phone number all hold
                    // values, while the dialing prefix may be null. For example, with a last name
                    // and an email but no phone number, nothing is posted.
                    if (viewModelLName != null && emailData != null && phoneNumberForData != null) {
                        viewModel.getSearchParams().setValue(new SearchParams(
                                new PhoneNumber("-1", phoneNumberForData, prefixData, null),
                                viewModelLName, emailData));
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                return onChangeViewModelLastName(fieldId);
            case 2:
                return onChangeViewModelPhoneNumber(fieldId);
            case 3:
                return onChangeViewModelSubmitEnabled(fieldId);
            case 4:
                return onChangeViewModelPhoneNumberFieldError(fieldId);
            case 5:
                return onChangeViewModelLastNameFieldError(fieldId);
            case 6:
                return onChangeViewModelEmail(fieldId);
            case 7:
                return onChangeViewModelSelectedCountryIndex(fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler below sets its own bit only when fieldId is 0, and returns whether it did so,
     * which decides if a rebind is scheduled.
     */
    public final boolean onChangeViewModelLastName(int fldId) {
        if (fldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelLastNameFieldError(int fldId) {
        if (fldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelPhoneNumber(int fldId) {
        if (fldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelSelectedCountryIndex(int fldId) {
        if (fldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelPhoneNumberFieldError(int fldId) {
        if (fldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ForgottenLoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        // Notifies property id 5, the same id setVariable accepts.
        notifyPropertyChanged(5);
        requestRebind();
    }

    public final boolean onChangeViewModelEmail(int fldId) {
        if (fldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelSubmitEnabled(int fldId) {
        if (fldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            // Variable id 5 is the only one accepted. Any other id returns false without changing
            // the binding.
            if (5 == variableId) {
                setViewModel((ForgottenLoginViewModel) variable);
                return true;
            }
            return false;
        }
}
