/*
 * Connects a check box and a confirm button to a DisableProtectionOptionViewModel. The check box
 * is two-way bound to the model's silent mode LiveData: executeBindings copies the value into the
 * box and observes the LiveData, and checkedListener writes user changes back. The button's click
 * goes through a ClickListener to onClick, which calls onProtectionOptionClicked. setViewModel,
 * invalidateAll and onFieldChange set bits in dirtyFlags, and executeBindings takes and clears
 * them under the lock before applying them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordavan.epsmobile.features.protection.view.DisableProtectionOptionViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

public final class DisableProtectionOptionBinding2 extends DisableProtectionOptionBinding implements callback.ClickListener.ClickCallback {

    /**
     * Maps the ids of views with no binding tag to slots 3 and 4 of the array that mapBindings
     * fills; slots 0 to 2 hold the root, the check box and the button.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    // Writes the check box state back into the view model's silent mode value.
    public final androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            DisableProtectionOptionBinding2 binding = DisableProtectionOptionBinding2.this;
            boolean checked = binding.checkBox.isChecked();
            DisableProtectionOptionViewModel model = binding.viewModel;
            // With no view model or no LiveData, the user's change is not stored anywhere.
            if (model != null) {
                androidx.lifecycle.MutableLiveData<Boolean> silentMode = model.getSilentMode();
                if (silentMode != null) {
                    silentMode.setValue(checked);
                }
            }
        }
    };
    /**
     * Bit 1 means the silent mode LiveData changed, bit 2 means the view model was replaced, and
     * bit 4 means a full rebind.
     */
    public long dirtyFlags;
    public final callback.ClickListener callback;

    static {
        viewIndexes.put(R.id.option_silent_mode_title, 3);
        viewIndexes.put(R.id.option_silent_mode_description, 4);
    }

    public DisableProtectionOptionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    // Receives the views mapped once from the layout.
    private DisableProtectionOptionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (CheckBox) objects[1], (MaterialButton) objects[2]);
        this.dirtyFlags = -1L;
        TextView description = (TextView) objects[4];
        TextView title = (TextView) objects[3];
        ((ConstraintLayout) objects[0]).setTag(null);
        checkBox.setTag(null);
        confirmButton.setTag(null);
        // Lets later lookups of the root view return this binding.
        root.setTag(R.id.dataBinding, this);
        // Id 1 reaches onClick as position; the confirm button is the only click source, so
        // onClick ignores it.
        callback = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int position) {
        DisableProtectionOptionViewModel model = viewModel;
        if ((model != null)) {
            model.onProtectionOptionClicked();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DisableProtectionOptionViewModel model = viewModel;
        androidx.lifecycle.MutableLiveData<Boolean> silentMode = null;
        boolean value = false;
        // Mask 7 matches any bit, so a new model (flags 2) re-reads its LiveData and a LiveData
        // change (flags 1) re-reads the value.
        boolean value2 = (dirtyFlags & 7L) != 0L;
        if (value2) {
            if ((model != null)) {
                silentMode = model.getSilentMode();
            }
            // Slot 0 moves observation to the current LiveData, or drops it when that is null; a
            // later change reaches onFieldChange.
            updateLiveDataRegistration(0, silentMode);
            Boolean unboxed = silentMode != null ? silentMode.getValue() : null;
            // A null value, or no LiveData at all, unboxes to false and leaves the box unchecked.
            value = androidx.databinding.ViewDataBinding.safeUnbox(unboxed);
        }
        if (value2) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkBox, value);
        }
        // Bit 4 is set only by invalidateAll, so listeners are attached on full rebinds and not on
        // each value change.
        if ((dirtyFlags & 4L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(checkBox, null, checkedListener);
            confirmButton.setOnClickListener(callback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasDirty;
            hasDirty = dirtyFlags != 0L;
            return hasDirty;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int dataBindingComponent) {
        // Only slot 0 with field id 0 marks bit 1; returning true tells the base class that a
        // rebind is needed.
        if ((localFieldId == 0)) {
            androidx.lifecycle.MutableLiveData silentMode = (androidx.lifecycle.MutableLiveData) obj;
            if ((dataBindingComponent == 0)) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(DisableProtectionOptionViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // 5 is the viewModel variable id, which setVariable also matches.
        notifyPropertyChanged(5);
        requestRebind();
    }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            if (5 == variableId) {
                setViewModel((DisableProtectionOptionViewModel) variable);
                return true;
            }
            return false;
        }
}
