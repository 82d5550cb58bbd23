/*
 * Binds a remote-control edit form to its view model. LiveData for the id, avatar, name, form
 * validity, change state and name error flow into the title, the avatar image, the text field, the
 * error label and the save button, and text typed in the field flows back into the name state.
 * Observers and setters mark bits in dirtyFlags under a lock. executeBindings then takes and
 * clears those bits, re-registers the LiveData it reads and updates only the views whose bits are
 * set. Clicks on either image open the avatar picker, and the button saves a copy of the remote
 * with the current name and avatar.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import com.tordavan.epsmobile.features.common.views.AvatarViewsKt;
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar;
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl;
import com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlEditViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.theme.FieldValidator;

public final class RemoteControlEditBinding extends RemoteControlEditBindingBase implements ClickListener.ClickCallback {

    public final ImageView imageView2;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    public final InverseBindingListener textListener;
    /**
     * The bits are 1 form validity, 2 id, 4 avatar, 8 name, 16 values-changed, 32 name error, 64
     * view model and 128 full rebind. Bits 256 and 512 are set only on the local copy inside
     * executeBindings.
     */
    public long dirtyFlags;

    public RemoteControlEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the layout's 7 tagged views into an array by index: 0 is the scroll
        // view root, 1 and 2 the images, 3 the title, 4 the input layout, 5 the field and 6 the
        // button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null));
    }

    private RemoteControlEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ShapeableImageView) bindings[1], (MaterialButton) bindings[6], (TextView) bindings[3],
                (TextInputEditText) bindings[5], (TextInputLayout) bindings[4]);
        // Two-way binding for the name: each edit of the field is copied into nameState. It does
        // nothing while no view model or name state is set.
        this.textListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String nameStateVal = TextViewBindingAdapter.getTextString(inputField);
                RemoteControlEditViewModel viewModel = RemoteControlEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> nameState = viewModel.getNameState();
                    boolean viewModelJavaNullCheck = nameState != null;
                    if (viewModelJavaNullCheck) {
                        nameState.setValue(nameStateVal);
                    }
                }
            }
        };
        // Starts with every bit set, but invalidateAll at the end of the constructor replaces this
        // with 128.
        this.dirtyFlags = -1L;
        // These clear the tags that mapBindings used to find the views. The root then stores this
        // binding under dataBinding so it can be looked up from the view.
        this.imageView.setTag(null);
        this.button.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.imageView2 = (ImageView) bindings[2];
        this.imageView2.setTag(null);
        this.titleText.setTag(null);
        this.inputField.setTag(null);
        this.inputLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Each listener's id matches a case in onClick: 2 and 1 open the avatar picker, and 3
        // saves.
        this.mCallback1 = new ClickListener(this, 2);
        this.mCallback2 = new ClickListener(this, 3);
        this.mCallback3 = new ClickListener(this, 1);
        // This must run after the listeners exist, because the rebind it requests is what attaches
        // them.
        invalidateAll();
    }

    /**
     * Called for registration slot 3, the name state. Only fieldId 0 counts as a change, and
     * returning true tells the base class that a rebind is needed.
     */
    public boolean onErrorChanged(int buttonValue) {
        if (buttonValue == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, the name error, marks bit 32.
     */
    public boolean onAvatarChanged(int buttonValue) {
        if (buttonValue == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, values-changed, marks bit 16.
     */
    public boolean onEnabledChanged(int buttonValue) {
        if (buttonValue == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View callingView, int resourceId) {
        RemoteControlEditViewModel viewModel;
        switch (resourceId) {
            case 1: {
                RemoteControlEditViewModel vm = this.viewModel;
                boolean viewModelJavaNullCheck = vm != null;
                if (viewModelJavaNullCheck) {
                    vm.openAvatarBottomSheet();
                    return;
                }
                return;
            }
            case 2: {
                viewModel = this.viewModel;
                boolean viewModelJavaNullCheck = viewModel != null;
                if (viewModelJavaNullCheck) {
                    viewModel.openAvatarBottomSheet();
                    return;
                }
                return;
            }
            case 3: {
                RemoteControlEditViewModel vm = this.viewModel;
                boolean viewModelJavaNullCheck = vm != null;
                if (viewModelJavaNullCheck) {
                    // The save is skipped while the name or avatar is still null. Otherwise the
                    // trigger receives a copy of the remote carrying both values.
                    Object nameStateObj = vm.getNameState().getValue();
                    Object avatarStateObj = vm.getAvatarState().getValue();
                    if (nameStateObj != null && avatarStateObj != null) {
                        vm.getSavingRemoteTrigger().setValue(vm.getRemote().copyWith(
                                (String) nameStateObj, (Avatar) avatarStateObj));
                        return;
                    }
                    return;
                }
                return;
            }
            default:
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means changes that arrive while the views
        // are updated set fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Avatar avatar = null;
        String titleText = null;
        String nameValue = null;
        String inputError = null;
        boolean valuesChanged = false;
        boolean valuesChangedJavaNullCheck = false;
        boolean isFormValid = false;
        Integer valuesChangedObj = null;
        RemoteControlEditViewModel vm = this.viewModel;
        // 255 covers bits 1 through 128. Each sub-mask is a source bit plus 64 and 128, so a new
        // view model or a full rebind re-reads every source: 209 adds 1 and 16, 194 adds 2, 196
        // adds 4, 200 adds 8, and 224 adds 32.
        if ((dirtyFlags & 255L) != 0L) {
            if ((dirtyFlags & 209L) != 0L) {
                MediatorLiveData<Boolean> isFormValidLiveData = null;
                if (vm != null) {
                    isFormValidLiveData = vm.isFormValid();
                }
                // The slot numbers here match the cases in onFieldChange, so a later change to
                // this LiveData returns as bit 1. A null LiveData or null value unboxes to false.
                updateLiveDataRegistration(0, isFormValidLiveData);
                isFormValid = safeUnbox(isFormValidLiveData != null ? isFormValidLiveData.getValue() : null);
                if ((dirtyFlags & 209L) != 0L) {
                    // With a valid form the local flags get 512, so valuesChanged is read below.
                    // With an invalid form they get 256, valuesChanged stays false, and the button
                    // is disabled without reading it.
                    if (isFormValid) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
            }
            if ((dirtyFlags & 194L) != 0L) {
                MutableLiveData<Integer> typeState = null;
                if (vm != null) {
                    typeState = vm.getIdState();
                }
                updateLiveDataRegistration(1, typeState);
                valuesChangedObj = typeState != null ? typeState.getValue() : null;
                // A null id is still passed to the format string as its argument.
                titleText = this.titleText.getResources().getString(R.string.remote_control_reference, valuesChangedObj);
            }
            if ((dirtyFlags & 196L) != 0L) {
                MutableLiveData<Avatar> avatarState = null;
                if (vm != null) {
                    avatarState = vm.getAvatarState();
                }
                updateLiveDataRegistration(2, avatarState);
                avatar = avatarState != null ? avatarState.getValue() : null;
            }
            if ((dirtyFlags & 200L) != 0L) {
                MutableLiveData<String> nameState = null;
                if (vm != null) {
                    nameState = vm.getNameState();
                }
                updateLiveDataRegistration(3, nameState);
                nameValue = nameState != null ? nameState.getValue() : null;
            }
            if ((dirtyFlags & 224L) != 0L) {
                FieldValidator userNameValidated = null;
                if (vm != null) {
                    userNameValidated = vm.userNameValidated;
                }
                MutableLiveData userNameValidatedError = null;
                if (userNameValidated != null) {
                    userNameValidatedError = userNameValidated.error;
                }
                updateLiveDataRegistration(5, userNameValidatedError);
                // With no validator or no error LiveData, inputError stays null and the layout's
                // error is cleared below.
                valuesChangedJavaNullCheck = userNameValidatedError != null;
                if (valuesChangedJavaNullCheck) {
                    inputError = (String) userNameValidatedError.getValue();
                }
            }
        }
        androidx.lifecycle.LiveData valuesChangedLiveData = null;
        if ((dirtyFlags & 512L) != 0L) {
            if (vm != null) {
                valuesChangedLiveData = vm.getValuesChanged();
            }
            updateLiveDataRegistration(4, valuesChangedLiveData);
            valuesChanged = safeUnbox(valuesChangedLiveData != null ? (Boolean) valuesChangedLiveData.getValue() : null);
        }
        boolean OSbuttonEnabled = false;
        // The button is enabled only when the form is valid and the values have changed. For
        // example, a valid form with nothing edited gives false.
        if ((dirtyFlags & 209L) != 0L) {
            OSbuttonEnabled = isFormValid && valuesChanged;
        }
        // Only invalidateAll sets bit 128, so the listeners and the text watcher are attached on
        // each full rebind.
        if ((dirtyFlags & 128L) != 0L) {
            this.imageView.setOnClickListener(this.mCallback3);
            this.button.setOnClickListener(this.mCallback2);
            this.imageView2.setOnClickListener(this.mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textListener);
        }
        if ((dirtyFlags & 196L) != 0L) {
            AvatarViewsKt.setAvatar(this.imageView, avatar);
        }
        if ((dirtyFlags & 209L) != 0L) {
            this.button.setEnabled(OSbuttonEnabled);
        }
        if ((dirtyFlags & 194L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleText);
        }
        if ((dirtyFlags & 200L) != 0L) {
            TextViewBindingAdapter.setText(this.inputField, nameValue);
        }
        if ((dirtyFlags & 224L) != 0L) {
            this.inputLayout.setError(inputError);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but because 128 lies inside every mask, all views are
            // still refreshed.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case checks the type of the changed observable before marking its flag.
        switch (localFieldId) {
            case 0: {
                MediatorLiveData isFormValidLiveData = (MediatorLiveData) object;
                // Slot 0 is form validity, and it marks bit 1 directly.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            // Slot 1, the id, marks bit 2 through onTitleChanged. Slot 2 marks 4, slot 3 marks 8,
            // slot 4 marks 16 and slot 5 marks 32.
            case 1: {
                MutableLiveData typeState = (MutableLiveData) object;
                return onTitleChanged(fieldId);
            }
            case 2: {
                MutableLiveData avatarState = (MutableLiveData) object;
                return onIntegerChanged2(fieldId);
            }
            case 3: {
                MutableLiveData nameState = (MutableLiveData) object;
                return onErrorChanged(fieldId);
            }
            case 4: {
                LiveData valuesChangedLiveData = (LiveData) object;
                return onEnabledChanged(fieldId);
            }
            case 5: {
                MutableLiveData userNameValidatedError = (MutableLiveData) object;
                return onAvatarChanged(fieldId);
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(RemoteControlEditViewModel viewModel) {
        // Bit 64 makes every LiveData be re-read and re-registered, which moves the observers to
        // the new model. Variable id 5 is also the one setVariable accepts.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Slot 2, the avatar, marks bit 4.
     */
    public boolean onIntegerChanged2(int buttonValue) {
        if (buttonValue == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the id, marks bit 2, which refreshes the title.
     */
    public boolean onTitleChanged(int buttonValue) {
        if (buttonValue == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                // Any other variable id returns false and leaves the binding unchanged.
                if (5 == variableId) {
                    setViewModel((RemoteControlEditViewModel) variable);
                    return true;
                }
                return false;
            }
}
