/*
 * Ties the cookie settings screen to CookiesSettingsViewModel. The acceptance LiveData, observed
 * in slot 0, drives the switch, and the switch's inverse listener writes the user's changes back.
 * The exit button name is read only when the view model is new or everything is rebound. Setters
 * mark bits under the lock and request a rebind, and a single executeBindings pass reads the
 * values first and then applies them. Both buttons reach onClick with their ClickListener id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import callback.ClickListener;

import com.tordavan.epsmobile.features.cookies.views.CookiesSettingsViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding of the cookie settings screen: the switch shows and sets the view model's acceptance,
 * the main button (labelled with the exit button name when there is one) saves and leaves, and the
 * other button opens the legal notice. Bits: 0x1 acceptance changed, 0x2 new view model, 0x4 full
 * rebind.
 */
public final class FragmentCookiesSettingsBinding extends CookiesSettingsBinding implements ClickListener.ClickCallback {
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces that with 0x4.
     */
    public long mDirtyFlags = -1L;
    public final ClickListener mainButtonCallback;
    public final ClickListener legalsButtonCallback;

    public final InverseBindingListener cookiesSwitchListener = new InverseBindingListener() {
        // Stores the switch state in the view model's acceptance, when there is a view model.
        @Override
        public void onChange() {
            boolean checked = cookiesSwitch.isChecked();
            CookiesSettingsViewModel viewModel = FragmentCookiesSettingsBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> accepted = viewModel.getAccepted();
                if (accepted != null) {
                    accepted.setValue(checked);
                }
            }
        }
    };

    public FragmentCookiesSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FragmentCookiesSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SwitchMaterial) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        cookiesSwitch.setTag(null);
        acceptButton.setTag(null);
        rejectButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // These ids are what onClick switches on: 1 for acceptButton, which calls mainButtonExit,
        // and 2 for rejectButton, which calls openLegals. Both are attached in the 0x4 pass.
        mainButtonCallback = new ClickListener(this, 1);
        legalsButtonCallback = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Clicks that come before setViewModel are ignored.
        CookiesSettingsViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            viewModel.mainButtonExit();
        } else if (sourceId == 2) {
            viewModel.openLegals();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CookiesSettingsViewModel viewModel = this.viewModel;
        boolean accepted = false;
        String exitButtonName = null;
        // Mask 0x7 rereads the acceptance on any bit: a changed value (0x1), a new view model
        // (0x2) or a full rebind (0x4). The slot 0 registration is what later makes onFieldChange
        // fire.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Boolean> acceptedData = viewModel != null ? viewModel.getAccepted() : null;
            updateLiveDataRegistration(0, acceptedData);
            // safeUnbox maps a null value or a missing view model to false, so the switch shows
            // unchecked.
            accepted = safeUnbox(acceptedData != null ? acceptedData.getValue() : null);
        }
        // The exit button name is not observed, so only 0x2 or 0x4 rereads it. For example, an
        // acceptance change alone (0x1) leaves the label as it was.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            exitButtonName = viewModel.getExitButtonName();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(cookiesSwitch, accepted);
        }
        // A null name skips setText, so the button keeps whatever label it already had.
        if ((dirtyFlags & 0x6L) != 0 && exitButtonName != null) {
            TextViewBindingAdapter.setText(acceptButton, exitButtonName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // On the first pass setChecked runs before this listener is attached, so the initial
            // state is not written back. On later passes setChecked skips a value the switch
            // already holds, which prevents a loop.
            CompoundButtonBindingAdapter.setListeners(cookiesSwitch, null, cookiesSwitchListener);
            acceptButton.setOnClickListener(mainButtonCallback);
            rejectButton.setOnClickListener(legalsButtonCallback);
        }
    }

    @Override
    public final void setViewModel(CookiesSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0, the acceptance value itself, dirties the binding, and it
        // sets bit 0x1.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((CookiesSettingsViewModel) variable);
            return true;
        }
        return false;
    }
}
