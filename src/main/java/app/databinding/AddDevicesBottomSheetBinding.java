/*
 * Connects an add-devices bottom sheet layout to its view model. The constructor pulls the views
 * out of the inflated layout, two click listeners forward taps on the close image and the done
 * button to the view model, and executeBindings copies four LiveData values onto the views. Each
 * input owns a bit in dirtyFlags: 0x1 empty-state text, 0x2 button text, 0x4 device list, 0x8 form
 * validity, 0x10 view model, 0x20 full refresh. LiveData callbacks and setViewModel set bits under
 * the object lock and request a rebind, and executeBindings takes and clears the bits, then
 * touches only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.CoroutineLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickListener;

import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddDevicesBottomSheetViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public final class AddDevicesBottomSheetBinding extends AddDevicesBottomSheetBindingBase implements ClickListener.ClickCallback {
    /**
     * Layout ids of views that carry no binding expression, mapped to their slots in the
     * eight-slot array from mapBindings; slots 6 and 7 are filled, but this class keeps no field
     * for them.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.view, 6);
        viewIds.put(R.id.title, 7);
    }

    // views
    public final ImageView closeImage;
    public final ImageView emptyImage;
    public final TextView messageText;
    // listeners
    public final ClickListener backClick;
    public final ClickListener confirmClick;

    public AddDevicesBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns eight slots: 0 is the root LinearLayout, 1 to 5 are the tagged
        // views, and 6 and 7 are the id-only views listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private AddDevicesBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are handed to the base constructor, and the recycler and done button are
        // then reached through base fields.
        super(bindingComponent, root, (RecyclerView) bindings[4], (MaterialButton) bindings[5]);
        // Clearing each tag removes the binding marker that mapBindings used to find the view, so
        // the marker does not linger on it.
        this.devicesRecycler.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.closeImage = (ImageView) bindings[1];
        this.closeImage.setTag(null);
        this.emptyImage = (ImageView) bindings[2];
        this.emptyImage.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        this.doneButton.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be fetched from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        backClick = new ClickListener(this, 1);
        confirmClick = new ClickListener(this, 2);
        // Runs after the field initializer has set every bit, and replaces them with 0x20, so the
        // first executeBindings refreshes every view and attaches the listeners.
        invalidateAll();
    }

    /**
     * Handles change callbacks for the device list LiveData (local slot 2); only fieldId 0, a
     * change of the whole value, sets 0x4 and returns true, and any other id is ignored.
     */
    public final boolean onChangeDevices(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Source 1 closes the sheet and source 2 runs the main action; either is dropped while
     * viewModel is null, and other ids do nothing.
     */
    @Override
    public final void onClick(View view, int sourceId) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                AddDevicesBottomSheetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMainButtonClicked();
                }
            }
        } else {
            AddDevicesBottomSheetViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onCloseClicked();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen inside the lock, so a bit set by another thread during
            // the view updates is kept for the next pass rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddDevicesBottomSheetViewModel viewModel = this.viewModel;
        String emptyStateText;
        boolean hasEmptyStateText;
        boolean mainButtonEnabled;
        boolean hasDevices;
        String mainButtonText;
        // 0x3f covers all six bits, and each inner mask adds 0x30 to its own bit, so a new view
        // model or a full refresh rereads every value; for example, flags 0x10 pass all four inner
        // tests.
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                androidx.lifecycle.LiveData emptyStateTextData;
                if (viewModel != null) {
                    emptyStateTextData = viewModel.getEmptyStateText();
                } else {
                    emptyStateTextData = null;
                }
                // Registers the binding as observer of this LiveData in local slot 0, or drops the
                // observer when it is null, so later changes arrive at onFieldChange with
                // localFieldId 0.
                updateLiveDataRegistration(0, emptyStateTextData);
                if (emptyStateTextData != null) {
                    emptyStateText = (String) emptyStateTextData.getValue();
                } else {
                    emptyStateText = null;
                }
                // The empty image and the message show only while there is text; a null value or a
                // null view model hides both.
                hasEmptyStateText = emptyStateText != null;
            } else {
                hasEmptyStateText = false;
                emptyStateText = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                androidx.lifecycle.LiveData mainButtonTextData;
                if (viewModel != null) {
                    mainButtonTextData = viewModel.getMainButtonText();
                } else {
                    mainButtonTextData = null;
                }
                updateLiveDataRegistration(1, mainButtonTextData);
                if (mainButtonTextData != null) {
                    mainButtonText = (String) mainButtonTextData.getValue();
                } else {
                    mainButtonText = null;
                }
            } else {
                mainButtonText = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                androidx.lifecycle.LiveData devicesData;
                if (viewModel != null) {
                    devicesData = viewModel.getSelectableDevices();
                } else {
                    devicesData = null;
                }
                updateLiveDataRegistration(2, devicesData);
                ArrayList devices;
                if (devicesData != null) {
                    devices = (ArrayList) devicesData.getValue();
                } else {
                    devices = null;
                }
                // Traced: a null list gives true and keeps the recycler visible, while a non-null
                // empty list gives false and hides it.
                hasDevices = !(devices != null ? devices.isEmpty() : false);
            } else {
                hasDevices = false;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                androidx.lifecycle.MediatorLiveData<Boolean> mainButtonEnabledData;
                if (viewModel != null) {
                    mainButtonEnabledData = viewModel.isFormValid();
                } else {
                    mainButtonEnabledData = null;
                }
                updateLiveDataRegistration(3, mainButtonEnabledData);
                // safeUnbox turns a null value into false, so the done button stays disabled until
                // isFormValid holds true.
                mainButtonEnabled = ViewDataBinding.safeUnbox(mainButtonEnabledData != null ? mainButtonEnabledData.getValue() : null);
            } else {
                mainButtonEnabled = false;
            }
        } else {
            emptyStateText = null;
            mainButtonText = null;
            mainButtonEnabled = false;
            hasEmptyStateText = false;
            hasDevices = false;
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.devicesRecycler, hasDevices);
        }
        // Listeners are attached only on a full refresh; they read viewModel at click time, so a
        // later view model needs no reattach.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.closeImage.setOnClickListener(backClick);
            this.doneButton.setOnClickListener(confirmClick);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.emptyImage, hasEmptyStateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, emptyStateText);
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.messageText, hasEmptyStateText);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.doneButton.setEnabled(mainButtonEnabled);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doneButton, mainButtonText);
        }
    }

    /**
     * True while any bit still waits for executeBindings.
     */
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
            // Assigning 0x20 instead of or-ing drops pending bits, but every update mask includes
            // 0x20, so no view is skipped.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Routes observer callbacks by local slot: 0 empty-state text to 0x1, 1 button text to 0x2, 2
     * devices to 0x4 and 3 form validity to 0x8; unknown slots return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeMainButtonEnabled(fieldId);
                }
                return onChangeDevices(fieldId);
            }
            return onChangeMainButtonText(fieldId);
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Setting 0x10 makes the next pass reread and reregister all four LiveData from the new model,
     * and a null model unregisters them; 5 is the same variable id that setVariable accepts.
     */
    @Override
    public final void setViewModel(AddDevicesBottomSheetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    public final boolean onChangeMainButtonEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeMainButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts only variable id 5, the view model; other ids return false so the caller can tell
     * the variable is not used here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((AddDevicesBottomSheetViewModel) variable);
            return true;
        }
        return false;
    }
}
