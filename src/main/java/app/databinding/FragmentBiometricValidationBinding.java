/*
 * Keeps the biometric validation message in step with its view model. setViewModel and
 * invalidateAll only set a dirty bit and ask for a rebind, and executeBindings later takes and
 * clears the bits under the lock and writes the text once for the whole batch.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.features.security.biometricValidation.views.BiometricValidationViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.textview.MaterialTextView;
import com.zalverel.rasel.rdxTextView.RDxTextView;

/**
 * Binding of the biometric validation screen: the message shows the subtitle the screen was opened
 * with. Bits: 0x1 new view model, 0x2 full rebind.
 */
public final class FragmentBiometricValidationBinding extends BiometricValidationBinding {
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to the full-rebind
     * bit before any binding runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentBiometricValidationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FragmentBiometricValidationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[1], (MaterialTextView) bindings[2], (RDxTextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        animationView.setTag(null);
        titleView.setTag(null);
        messageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a bit that setViewModel sets on
        // another thread lands in the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BiometricValidationViewModel viewModel = this.viewModel;
        // Mask 0x3 covers both bits. After setViewModel the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the message is rewritten. With no view model the message is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            String subtitle = viewModel != null ? viewModel.getArgs().getSubtitle() : null;
            TextViewBindingAdapter.setText(messageView, subtitle);
        }
    }

    @Override
    public final void setViewModel(BiometricValidationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never dirties this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((BiometricValidationViewModel) variable);
            return true;
        }
        return false;
    }
}
