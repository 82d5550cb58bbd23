/*
 * Keeps the change-password form and a ChangePasswordViewModel in step both ways. Downward,
 * executeBindings observes twelve LiveData slots (three password texts, a form-valid mediator, an
 * is-current-empty flag and the errors of seven FieldValidators) and writes them into three text
 * fields, the submit button, seven radio buttons and the visibility of the form against the title
 * and message. Upward, three InverseBindingListeners copy typed text back into the model. Slot n
 * owns dirty bit 1<<n, 0x1000 marks a new model and 0x2000 the first pass, and each pass redoes
 * only the work its set bits guard.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordavan.epsmobile.features.changepassword.views.ChangePasswordViewModel;
import com.tordavan.epsmobile.features.common.views.AvatarViewsKt;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import callback.ClickListener;
import app.theme.FieldValidator;

public final class ChangePasswordBindingImpl extends ChangePasswordBindingBase implements ClickListener.ClickCallback {

    /**
     * Slots 15 to 18 hold views found only by id; slots 1 to 14 are the bound views passed to the
     * base constructor, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 15);
        sViewsWithIds.put(R.id.password_input_container_new, 16);
        sViewsWithIds.put(R.id.password_input_container_confirm, 17);
        sViewsWithIds.put(R.id.footer, 18);
    }
    // variables
    public final ClickListener mCallback2;
    // Inverse Binding Event Handlers
    public final androidx.databinding.InverseBindingListener oldPasswordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            ChangePasswordBindingBase binding = ChangePasswordBindingImpl.this;
            // Runs on each text change of currentPasswordField once the first pass has attached
            // it. The text goes into getCurrentPassword(); if the model or that LiveData is null,
            // the edit is not stored.
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.currentPasswordField);
            ChangePasswordViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelConfirm = viewModel.getCurrentPassword();
                if (viewModelConfirm != null) {
                    // The new value comes back through slot 0: bit 0x1 is set and the next pass
                    // writes the same text into the field. TextViewBindingAdapter.setText leaves
                    // unchanged text alone, which keeps this from looping.
                    viewModelConfirm.setValue(text);
                }
            }
        }
    };
    /**
     * The same path for newPasswordField: the text goes into getNewPassword(), which is observed
     * back through slot 2 (bit 0x4).
     */
    public final androidx.databinding.InverseBindingListener newPasswordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            ChangePasswordBindingBase binding = ChangePasswordBindingImpl.this;
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.newPasswordField);
            ChangePasswordViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelCurrentPassword = viewModel.getNewPassword();
                if (viewModelCurrentPassword != null) {
                    viewModelCurrentPassword.setValue(text);
                }
            }
        }
    };
    /**
     * The same path for confirmPasswordField: the text goes into getConfirmPassword(), which is
     * observed back through slot 8 (bit 0x100).
     */
    public final androidx.databinding.InverseBindingListener confirmPasswordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            ChangePasswordBindingBase binding = ChangePasswordBindingImpl.this;
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.confirmPasswordField);
            ChangePasswordViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelNewPassword = viewModel.getConfirmPassword();
                if (viewModelNewPassword != null) {
                    viewModelNewPassword.setValue(text);
                }
            }
        }
    };

    public ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 19 is the slot count: root 0, bound views 1 to 14, id-only views 15 to 18.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[14]
            , (RelativeLayout) bindings[3]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[5]
            , (RadioButton) bindings[13]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // views that are only looked up by id
        ScrollView content = (ScrollView) bindings[15];
        TextView footer = (TextView) bindings[18];
        RelativeLayout passwordInputContainerConfirm = (RelativeLayout) bindings[17];
        RelativeLayout passwordInputContainerNew = (RelativeLayout) bindings[16];
        // Once mapBindings has placed the bound views in their slots, the tags it used to find
        // them are cleared.
        this.submitButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.formLayout.setTag(null);
        this.currentPasswordField.setTag(null);
        this.newPasswordField.setTag(null);
        this.confirmPasswordField.setTag(null);
        this.option1Radio.setTag(null);
        this.option2Radio.setTag(null);
        this.option3Radio.setTag(null);
        this.option4Radio.setTag(null);
        this.option5Radio.setTag(null);
        this.option6Radio.setTag(null);
        this.option7Radio.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        // Sets only 0x2000. Every read mask includes 0x3000, so that single bit makes the first
        // pass read and register all twelve slots: for example, 0x2000 & 0x3001 is nonzero.
        invalidateAll();
    }

    /**
     * Reached from slot 1, which holds the lower-case validator's error. A fieldId of 0 means the
     * LiveData value itself changed; it sets bit 0x2, so only option2Radio's block runs again. Any
     * other fieldId sets nothing and returns false, which is also true of each helper below.
     */
    public final boolean onChangeViewModelOldPasswordError(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6, the upper-case validator's error, sets 0x40, which reruns option3Radio.
     */
    public final boolean onChangeViewModelConfirmError(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10, the is-current-empty flag, sets 0x400, which redoes the visibility of formLayout,
     * titleText and messageText.
     */
    public final boolean onChangeViewModelIsCurrentEmpty(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3, the form-valid mediator, sets 0x8, which redoes submitButton's enabled state.
     */
    public final boolean onChangeViewModelSubmitEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4, the two-digits validator's error, sets 0x10, which reruns option4Radio.
     */
    public final boolean onChangeViewModelPasswordHint(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8, the confirm-password text, sets 0x100, which rewrites confirmPasswordField.
     */
    public final boolean onChangeViewModelNewPasswordText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9, the not-three-in-a-row validator's error, sets 0x200, which reruns option5Radio.
     */
    public final boolean onChangeViewModelNewPasswordError(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11, the different-from-previous validator's error, sets 0x800, which reruns
     * option6Radio.
     */
    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5, the different-from-login validator's error, sets 0x20, which reruns option7Radio.
     */
    public final boolean onChangeViewModelConfirmText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    // callback impls
    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // localize variables for thread safety
        // viewModel
        ChangePasswordViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // The model is read at click time, so a click with no model does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.mainButtonClicked();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a bit set while this pass runs
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChangePasswordViewModel viewModel = this.viewModel;
        String viewModelConfirmValue;
        boolean viewModelUppercaseErrorNull;
        boolean viewModelDigitErrorNull;
        boolean viewModelIsFormValidValue;
        boolean viewModelThreeCharErrorNull;
        boolean viewModelCharactersErrorNull;
        boolean viewModelLowercasePasswordHintErrorNull;
        boolean viewModelIsCurrentEmptyValue;
        boolean notViewModelIsCurrentEmptyValue;
        String viewModelCurrentPasswordValue;
        String viewModelNewPasswordValue;
        boolean viewModelUppercasePasswordHintErrorNull;
        boolean viewModelAscendingErrorNull;
        // 0x3fff covers the twelve slot bits plus the model and first-pass bits. If none is set,
        // every local keeps its default, and no view below is written, because each write block
        // needs one of those bits.
        if ((dirtyFlags & 0x3fffL) != 0L) {
            // Each block tests its own slot bit plus 0x3000, so it reruns when its LiveData
            // changed, when the model was replaced, or on the first pass. For example, a change in
            // slot 0 alone gives 0x1, and 0x1 & 0x3001 = 0x1, so only this read and its matching
            // write run.
            if ((dirtyFlags & 0x3001L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> viewModelConfirm = viewModel != null ? viewModel.getCurrentPassword() : null;
                // Points slot 0's observer at the current model's LiveData, moving it off the old
                // one when the model changed; a null here unregisters the slot.
                updateLiveDataRegistration(0, viewModelConfirm);
                viewModelConfirmValue = viewModelConfirm != null ? viewModelConfirm.getValue() : null;
            } else {
                viewModelConfirmValue = null;
            }
            if ((dirtyFlags & 0x3010L) != 0L) {
                FieldValidator viewModelUppercase = viewModel != null ? viewModel.getTwoDigitsValidator() : null;
                androidx.lifecycle.MutableLiveData viewModelUppercaseError = viewModelUppercase != null ? viewModelUppercase.error : null;
                updateLiveDataRegistration(4, viewModelUppercaseError);
                // True when no error is present. A null error value, a null validator and a null
                // model all count as passing, so the radio ends up checked.
                viewModelUppercaseErrorNull = (viewModelUppercaseError != null ? (String) viewModelUppercaseError.getValue() : null) == null;
            } else {
                viewModelUppercaseErrorNull = false;
            }
            if ((dirtyFlags & 0x3200L) != 0L) {
                FieldValidator viewModelDigit = viewModel != null ? viewModel.getNotThreeInARowValidator() : null;
                androidx.lifecycle.MutableLiveData viewModelDigitError = viewModelDigit != null ? viewModelDigit.error : null;
                updateLiveDataRegistration(9, viewModelDigitError);
                viewModelDigitErrorNull = (viewModelDigitError != null ? (String) viewModelDigitError.getValue() : null) == null;
            } else {
                viewModelDigitErrorNull = false;
            }
            if ((dirtyFlags & 0x3004L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> viewModelCurrentPassword = viewModel != null ? viewModel.getNewPassword() : null;
                updateLiveDataRegistration(2, viewModelCurrentPassword);
                viewModelCurrentPasswordValue = viewModelCurrentPassword != null ? viewModelCurrentPassword.getValue() : null;
            } else {
                viewModelCurrentPasswordValue = null;
            }
            if ((dirtyFlags & 0x3008L) != 0L) {
                androidx.lifecycle.MediatorLiveData<Boolean> viewModelIsFormValid = viewModel != null ? viewModel.isFormValidMediator() : null;
                updateLiveDataRegistration(3, viewModelIsFormValid);
                // safeUnbox turns a null Boolean into false, so the submit button stays disabled
                // until the mediator holds true.
                viewModelIsFormValidValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFormValid != null ? viewModelIsFormValid.getValue() : null);
            } else {
                viewModelIsFormValidValue = false;
            }
            if ((dirtyFlags & 0x3800L) != 0L) {
                FieldValidator viewModelThreeChar = viewModel != null ? viewModel.getDifferentFromPreviousValidator() : null;
                androidx.lifecycle.MutableLiveData viewModelThreeCharError = viewModelThreeChar != null ? viewModelThreeChar.error : null;
                updateLiveDataRegistration(11, viewModelThreeCharError);
                viewModelThreeCharErrorNull = (viewModelThreeCharError != null ? (String) viewModelThreeCharError.getValue() : null) == null;
            } else {
                viewModelThreeCharErrorNull = false;
            }
            if ((dirtyFlags & 0x3080L) != 0L) {
                FieldValidator viewModelCharacters = viewModel != null ? viewModel.getEightCharsValidator() : null;
                androidx.lifecycle.MutableLiveData viewModelCharactersError = viewModelCharacters != null ? viewModelCharacters.error : null;
                updateLiveDataRegistration(7, viewModelCharactersError);
                viewModelCharactersErrorNull = (viewModelCharactersError != null ? (String) viewModelCharactersError.getValue() : null) == null;
            } else {
                viewModelCharactersErrorNull = false;
            }
            if ((dirtyFlags & 0x3002L) != 0L) {
                FieldValidator viewModelLowercasePasswordHint = viewModel != null ? viewModel.getLowerCaseValidator() : null;
                androidx.lifecycle.MutableLiveData viewModelLowercasePasswordHintError = viewModelLowercasePasswordHint != null ? viewModelLowercasePasswordHint.error : null;
                updateLiveDataRegistration(1, viewModelLowercasePasswordHintError);
                viewModelLowercasePasswordHintErrorNull = (viewModelLowercasePasswordHintError != null ? (String) viewModelLowercasePasswordHintError.getValue() : null) == null;
            } else {
                viewModelLowercasePasswordHintErrorNull = false;
            }
            if ((dirtyFlags & 0x3020L) != 0L) {
                FieldValidator viewModelAscending = viewModel != null ? viewModel.getDifferentFromLoginValidator() : null;
                androidx.lifecycle.MutableLiveData viewModelAscendingError = viewModelAscending != null ? viewModelAscending.error : null;
                updateLiveDataRegistration(5, viewModelAscendingError);
                viewModelAscendingErrorNull = (viewModelAscendingError != null ? (String) viewModelAscendingError.getValue() : null) == null;
            } else {
                viewModelAscendingErrorNull = false;
            }
            if ((dirtyFlags & 0x3100L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> viewModelNewPassword = viewModel != null ? viewModel.getConfirmPassword() : null;
                updateLiveDataRegistration(8, viewModelNewPassword);
                viewModelNewPasswordValue = viewModelNewPassword != null ? viewModelNewPassword.getValue() : null;
            } else {
                viewModelNewPasswordValue = null;
            }
            if ((dirtyFlags & 0x3400L) != 0L) {
                androidx.lifecycle.MutableLiveData viewModelIsCurrentEmpty = viewModel != null ? viewModel.isCurrentEmpty() : null;
                updateLiveDataRegistration(10, viewModelIsCurrentEmpty);
                viewModelIsCurrentEmptyValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCurrentEmpty != null ? (Boolean) viewModelIsCurrentEmpty.getValue() : null);
                // Both values come from a single read. formLayout gets the flag and the title and
                // message get its negation, so exactly one side is passed true; a null model or
                // value passes false to the form.
                notViewModelIsCurrentEmptyValue = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelIsCurrentEmptyValue);
            } else {
                viewModelIsCurrentEmptyValue = false;
                notViewModelIsCurrentEmptyValue = false;
            }
            if ((dirtyFlags & 0x3040L) != 0L) {
                FieldValidator viewModelUppercasePasswordHint = viewModel != null ? viewModel.getUpperCaseValidator() : null;
                androidx.lifecycle.MutableLiveData viewModelUppercasePasswordHintError = viewModelUppercasePasswordHint != null ? viewModelUppercasePasswordHint.error : null;
                updateLiveDataRegistration(6, viewModelUppercasePasswordHintError);
                viewModelUppercasePasswordHintErrorNull = (viewModelUppercasePasswordHintError != null ? (String) viewModelUppercasePasswordHintError.getValue() : null) == null;
            } else {
                viewModelUppercasePasswordHintErrorNull = false;
            }
        } else {
            // These defaults only give every local a value; no write block below runs in this
            // case.
            viewModelUppercasePasswordHintErrorNull = false;
            viewModelCurrentPasswordValue = null;
            viewModelIsCurrentEmptyValue = false;
            viewModelConfirmValue = null;
            viewModelUppercaseErrorNull = false;
            viewModelDigitErrorNull = false;
            viewModelAscendingErrorNull = false;
            viewModelIsFormValidValue = false;
            viewModelThreeCharErrorNull = false;
            viewModelCharactersErrorNull = false;
            viewModelLowercasePasswordHintErrorNull = false;
            viewModelNewPasswordValue = null;
            notViewModelIsCurrentEmptyValue = false;
        }
        // All reads come first, then the writes, each under the same mask as its read, so a view
        // is written only when its value was computed in this pass.
        if ((dirtyFlags & 0x3008L) != 0L) {
            this.submitButton.setEnabled(viewModelIsFormValidValue);
        }
        // The click listener and the three watchers are attached once, on the first pass. They
        // stay attached when the model changes, because they read binding.viewModel only when they
        // fire.
        if ((dirtyFlags & 0x2000L) != 0L) {
            this.submitButton.setOnClickListener(mCallback2);
            // With null before, on and after callbacks, only the inverse listener is installed,
            // and it is called on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.currentPasswordField, null, null, null, oldPasswordWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordField, null, null, null, newPasswordWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordField, null, null, null, confirmPasswordWatcher);
        }
        if ((dirtyFlags & 0x3400L) != 0L) {
            AvatarViewsKt.setVisible(this.formLayout, viewModelIsCurrentEmptyValue);
            AvatarViewsKt.setVisible(this.titleText, notViewModelIsCurrentEmptyValue);
            AvatarViewsKt.setVisible(this.messageText, notViewModelIsCurrentEmptyValue);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            // currentPasswordField shows the slot 0 value, read from getCurrentPassword().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPasswordField, viewModelConfirmValue);
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            // newPasswordField shows the slot 2 value, read from getNewPassword().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordField, viewModelCurrentPasswordValue);
        }
        if ((dirtyFlags & 0x3100L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordField, viewModelNewPasswordValue);
        }
        if ((dirtyFlags & 0x3080L) != 0L) {
            // The radios are only checked or unchecked here, each when its validator has no error:
            // option1 eight-chars, option2 lower-case, option3 upper-case, option4 two-digits,
            // option5 not-three-in-a-row, option6 different-from-previous and option7
            // different-from-login.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option1Radio, viewModelCharactersErrorNull);
        }
        if ((dirtyFlags & 0x3002L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option2Radio, viewModelLowercasePasswordHintErrorNull);
        }
        if ((dirtyFlags & 0x3040L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option3Radio, viewModelUppercasePasswordHintErrorNull);
        }
        if ((dirtyFlags & 0x3010L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option4Radio, viewModelUppercaseErrorNull);
        }
        if ((dirtyFlags & 0x3200L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option5Radio, viewModelDigitErrorNull);
        }
        if ((dirtyFlags & 0x3800L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option6Radio, viewModelThreeCharErrorNull);
        }
        if ((dirtyFlags & 0x3020L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.option7Radio, viewModelAscendingErrorNull);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears the bits, and again after any bit
            // is set.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 0x2000 alone is enough, because every
                // read and write mask includes it.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateLiveDataRegistration, and it
        // picks the bit. Returning true asks for a rebind; returning false leaves the views as
        // they are.
        boolean changed = false;
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        // Slot 0 sets bit 0x1 inline. Slots 1 to 11 go through helpers that set
                        // bit 1<<slot; for example, slot 11 sets 0x800.
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1 : {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelOldPasswordError(fieldId);
            }
            case 2 : {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelFieldFour(fieldId);
            }
            case 3 : {
                androidx.lifecycle.MediatorLiveData liveData = (androidx.lifecycle.MediatorLiveData) object;
                return onChangeViewModelSubmitEnabled(fieldId);
            }
            case 4 : {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelPasswordHint(fieldId);
            }
            case 5 : {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelConfirmText(fieldId);
            }
            case 6 : {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelConfirmError(fieldId);
            }
            case 7 : {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelFieldSeven(fieldId);
            }
            case 8 : {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelNewPasswordText(fieldId);
            }
            case 9 : {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelNewPasswordError(fieldId);
            }
            case 10 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeViewModelIsCurrentEmpty(fieldId);
            }
            case 11 : {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelLoading(fieldId);
            }
            default :
                // An unknown slot sets nothing.
                return false;
        }
    }

    @Override
    public final void setViewModel(ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1000 makes every read block run, so all twelve slots are registered again against
            // the new model's LiveData.
            mDirtyFlags |= 0x1000L;
        }
        // Id 5 matches the id that setVariable accepts.
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Slot 2, the new-password text, sets 0x4, which rewrites newPasswordField.
     */
    public final boolean onChangeViewModelFieldFour(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7, the eight-chars validator's error, sets 0x80, which reruns option1Radio.
     */
    public final boolean onChangeViewModelFieldSeven(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

        @Override
        public boolean setVariable(int variableId, Object variable) {
            // Id 5 is the view model; any other id returns false and stores nothing.
            if (5 == variableId) {
                setViewModel((ChangePasswordViewModel) variable);
                return true;
            }
            return false;
        }
}
