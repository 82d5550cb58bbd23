/*
 * Binds a password field and a confirm button to ConfigurationEnableBiometricsViewModel in both
 * directions. The inputText LiveData fills the field and enables the button when it is non-empty,
 * and a text watcher writes edits back into that LiveData. Changes set bits in mDirtyFlags (1 for
 * input text, 2 for the view model, 4 for a full rebind). executeBindings later clears them and
 * refreshes only what they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tordavan.epsmobile.features.settings.enablebiometrics.viewmodel.ConfigurationEnableBiometricsViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class EnableBiometricsBinding extends ConfigurationEnableBiometricsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes text typed into the password field back to viewModel.getInputText()
    public final androidx.databinding.InverseBindingListener inputInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            ConfigurationEnableBiometricsBinding binding = EnableBiometricsBinding.this;
            String callbackArg_0 = TextViewBindingAdapter.getTextString(binding.passwordInput);
            ConfigurationEnableBiometricsViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelInputText = viewModel.getInputText();
                if (viewModelInputText != null) {
                    viewModelInputText.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1L;

    static {
        // Views that have ids but no binding expressions get fixed slots 3 and 4 in the five-slot
        // bindings array.
        sViewsWithIds.put(R.id.input_desc, 3);
        sViewsWithIds.put(R.id.password_input_container, 4);
    }

    public EnableBiometricsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private EnableBiometricsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[2]
            , (TextInputEditText) bindings[1]
            );
        this.confirmButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.passwordInput.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ConfigurationEnableBiometricsViewModel viewModel = this.viewModel;
        // Any of bits 1, 2 or 4 means the input must be re-read, so the mask 7 covers all three.
        long inputTextDirty = 7L & dirtyFlags;
        boolean viewModelInputTextLengthInt0 = false;
        String viewModelInputTextGetValue = null;

        if (inputTextDirty != 0L) {
                androidx.lifecycle.MutableLiveData<String> viewModelInputText;
                if (viewModel != null) {
                    // read viewModel.getInputText()
                    viewModelInputText = viewModel.getInputText();
                } else {
                    viewModelInputText = null;
                }
                // Keeps an observer on the current LiveData, so typed text and other value changes
                // come back as local field 0.
                updateLiveDataRegistration(0, viewModelInputText);

                if (viewModelInputText != null) {
                    // read viewModel.getInputText().getValue()
                    viewModelInputTextGetValue = viewModelInputText.getValue();
                }

                // A null value counts as length 0. Example: null or an empty string leaves the
                // button disabled, while a single character enables it.
                if ((viewModelInputTextGetValue != null ? viewModelInputTextGetValue.length() : 0) > 0) {
                    viewModelInputTextLengthInt0 = true;
                }
        }
        if (inputTextDirty != 0L) {
            this.confirmButton.setEnabled(viewModelInputTextLengthInt0);
            TextViewBindingAdapter.setText(this.passwordInput, viewModelInputTextGetValue);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // The watcher is attached only on a full rebind, so a new view model or a text change
            // does not attach it again.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, inputInputandroidTextAttrChanged);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            // Only local field 0, the input text, is observed. fieldId 0 is what a LiveData
            // observer reports.
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(ConfigurationEnableBiometricsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass read the new model's inputText. A null model leaves the
            // field empty and the button disabled.
            mDirtyFlags |= 2L;
        }
        // 6 is the id that setVariable routes to setViewModel.
        notifyPropertyChanged(6);
        requestRebind();
    }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            if (6 == variableId) {
                setViewModel((ConfigurationEnableBiometricsViewModel) variable);
                return true;
            }
            return false;
        }
}
