/*
 * Binds the keyboard code list screen to a KeyboardCodeListViewModel. Five LiveData values
 * (counter, empty, canAddCode, loading and counterString) drive the visibility of the action
 * buttons, labels, card and two containers. They also drive one container's colour and
 * clickability, and one text. Six click listeners send taps to three view model actions. Each
 * source of change sets a bit in mDirtyFlags: 1, 2, 4, 8 and 0x10 for the LiveData in local slot
 * order, 0x20 for a new view model and 0x40 for a full rebind. executeBindings takes and clears
 * these bits under the lock and redoes only the blocks that their masks select.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;

import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeListViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class KeyboardCodeListBindingImpl extends KeyboardCodeListBinding implements ClickListener.ClickCallback {

    /**
     * Maps the ids of views without binding expressions to bindings slots 10 to 13. Slot 11 is the
     * swipe-refresh layout passed to the base.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout mboundView1;
    public final ConstraintLayout mboundView4;
    // listener callbacks
    public final ClickListener mCallback4;
    public final ClickListener mCallback5;
    public final ClickListener mCallback6;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;

    static {
        sViewsWithIds.put(R.id.code_counter_textview, 10);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 11);
        sViewsWithIds.put(R.id.recycler_holder, 12);
        sViewsWithIds.put(R.id.empty_state_text, 13);
    }

    public KeyboardCodeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 14-slot array from the views with binding tags and from the ids in
        // sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private KeyboardCodeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FloatingActionButton) bindings[8]
            , (TextView) bindings[9]
            , (FloatingActionButton) bindings[6]
            , (TextView) bindings[7]
            , (FloatingActionButton) bindings[5]
            , (MaterialCardView) bindings[1]
            , (TextView) bindings[2]
            , (SwipeRefreshLayout) bindings[11]
            );
        // Tags are cleared only on views that carried binding tags. refreshLayout is found by id,
        // so it has none.
        this.addButton.setTag(null);
        this.addLabel.setTag(null);
        this.scanButton.setTag(null);
        this.scanLabel.setTag(null);
        this.clearButton.setTag(null);
        this.cardView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.emptyText.setTag(null);
        // Tagging the root with this binding lets the view be mapped back to it later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback4 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 6);
        mCallback6 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 3);
        mCallback2 = new ClickListener(this, 1);
        mCallback3 = new ClickListener(this, 4);
        // Queues the first pass with only 0x40, which is in every mask, so every block runs once.
        invalidateAll();
    }

    /**
     * Local field 4, counterString, marks bit 0x10. Like the other handlers, it reacts only to
     * fieldId 0, the id a LiveData observer reports.
     */
    public final boolean onChangeViewModelCounterString(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1, empty, marks bit 2.
     */
    public final boolean onChangeViewModelEmpty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // Ids pair up so that a button and its label act alike: 1 and 2 call onGlobalFabClicked, 3
        // and 4 call createConstrainedCode, and 5 and 6 call createUserCode. A null view model
        // makes every click do nothing.
        switch (sourceId) {
            case 1: {
                KeyboardCodeListViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onGlobalFabClicked();
                }
                break;
            }
            case 2: {
                KeyboardCodeListViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onGlobalFabClicked();
                }
                break;
            }
            case 3: {
                KeyboardCodeListViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.createConstrainedCode();
                }
                break;
            }
            case 4: {
                KeyboardCodeListViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.createConstrainedCode();
                }
                break;
            }
            case 5: {
                KeyboardCodeListViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.createUserCode();
                }
                break;
            }
            case 6: {
                KeyboardCodeListViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.createUserCode();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change during this pass sets fresh
        // bits and is handled by a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        KeyboardCodeListViewModel viewModel = mViewModel;
        boolean viewModelCanAddCode = false;
        String viewModelCounterString = null;
        boolean viewModelLoading = false;
        boolean viewModelEmpty = false;
        boolean viewModelCounterInt0 = false;
        int statusContainerColor = 0;

        // 0x7f is every bit a pass can act on, and each inner mask is its field's bit plus 0x20
        // and 0x40. Example: a loading change alone gives 0x8, which only 0x68 matches. Only the
        // loading block and its view updates run.
        if ((dirtyFlags & 0x7fL) != 0L) {
                if ((dirtyFlags & 0x61L) != 0L) {
                    androidx.lifecycle.MutableLiveData viewModelCounter;
                    if (viewModel != null) {
                        // read viewModel.getCounter()
                        viewModelCounter = viewModel.getCounter();
                    } else {
                        viewModelCounter = null;
                    }
                    // Moves the observer for local field 0 onto the current counter LiveData, or
                    // drops it when that is null.
                    updateLiveDataRegistration(0, viewModelCounter);
                    // read safeUnbox(viewModel.getCounter().getValue()) > 0
                    viewModelCounterInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCounter != null ? (Integer) viewModelCounter.getValue() : null) > 0;
                }
                if ((dirtyFlags & 0x62L) != 0L) {
                    androidx.lifecycle.MutableLiveData viewModelEmpty1;
                    if (viewModel != null) {
                        // read viewModel.getEmpty()
                        viewModelEmpty1 = viewModel.getEmpty();
                    } else {
                        viewModelEmpty1 = null;
                    }
                    updateLiveDataRegistration(1, viewModelEmpty1);
                    // A null Boolean unboxes to false, as it does for canAddCode and loading
                    // below.
                    viewModelEmpty = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmpty1 != null ? (Boolean) viewModelEmpty1.getValue() : null);
                }
                if ((dirtyFlags & 0x64L) != 0L) {
                    androidx.lifecycle.LiveData viewModelCanAddCode1;
                    if (viewModel != null) {
                        // read viewModel.getCanAddCode()
                        viewModelCanAddCode1 = viewModel.getCanAddCode();
                    } else {
                        viewModelCanAddCode1 = null;
                    }
                    updateLiveDataRegistration(2, viewModelCanAddCode1);
                    viewModelCanAddCode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanAddCode1 != null ? (Boolean) viewModelCanAddCode1.getValue() : null);
                }
                long loadingDirty = dirtyFlags & 0x68L;
                if (loadingDirty != 0L) {
                    androidx.lifecycle.MutableLiveData viewModelLoading1;
                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        viewModelLoading1 = viewModel.getLoading();
                    } else {
                        viewModelLoading1 = null;
                    }
                    updateLiveDataRegistration(3, viewModelLoading1);
                    viewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading1 != null ? (Boolean) viewModelLoading1.getValue() : null);
                    if (loadingDirty != 0L) {
                        dirtyFlags |= viewModelLoading ? 256L : 128L;
                    }
                    // mboundView4 gets the black_transparent_dark colour while loading and the
                    // transparent one otherwise.
                    statusContainerColor = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView4, viewModelLoading ? R.color.black_transparent_dark : R.color.transparent);
                }
                if ((dirtyFlags & 0x70L) != 0L) {
                    androidx.lifecycle.LiveData viewModelCounterString1;
                    if (viewModel != null) {
                        // read viewModel.getCounterString()
                        viewModelCounterString1 = viewModel.getCounterString();
                    } else {
                        viewModelCounterString1 = null;
                    }
                    updateLiveDataRegistration(4, viewModelCounterString1);
                    if (viewModelCounterString1 != null) {
                        viewModelCounterString = (String) viewModelCounterString1.getValue();
                    }
                }
        }
        // Listeners on the buttons and labels are set once per full rebind. mboundView4's listener
        // is set in the loading block instead, on every loading change.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.addButton.setOnClickListener(mCallback6);
            this.addLabel.setOnClickListener(mCallback5);
            this.scanButton.setOnClickListener(mCallback1);
            this.scanLabel.setOnClickListener(mCallback3);
            this.clearButton.setOnClickListener(mCallback4);
        }
        // The add and scan buttons and labels all receive loading as their visibility flag.
        // setClickable comes after setOnClickListener, which itself makes a view clickable, so
        // mboundView4 ends up clickable and focusable only while loading.
        if ((dirtyFlags & 0x68L) != 0L) {
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.addButton, viewModelLoading);
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.addLabel, viewModelLoading);
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.scanButton, viewModelLoading);
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.scanLabel, viewModelLoading);
            this.mboundView4.setBackground(new ColorDrawable(statusContainerColor));
            this.mboundView4.setFocusable(viewModelLoading);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView4.setClickable(viewModelLoading);
        }
        // canAddCode drives the visibility of both clearButton and mboundView4.
        if ((dirtyFlags & 0x64L) != 0L) {
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.clearButton, viewModelCanAddCode);
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.mboundView4, viewModelCanAddCode);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.cardView, viewModelCounterInt0);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.mboundView1, viewModelEmpty);
        }
        // emptyText shows counterString, or null when the view model, the LiveData or its value is
        // missing.
        if ((dirtyFlags & 0x70L) != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, viewModelCounterString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is waiting for executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 requests the one-time listener setup
            mDirtyFlags = 64L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Routes each LiveData slot to its dirty bit: 0 is counter (bit 1), 1 is empty (bit 2), 2
        // is canAddCode (bit 4), 3 is loading (bit 8) and 4 is counterString (bit 0x10). Any other
        // slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onChangeViewModelCounterString(fieldId);
                    }
                    return onChangeViewModelLoading(fieldId);
                }
                return onChangeViewModelCanAddCode(fieldId);
            }
            return onChangeViewModelEmpty(fieldId);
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
    public final void setViewModel(KeyboardCodeListViewModel viewModel) {
        // Bit 0x20 makes the next pass re-read and re-register all five LiveData from the new
        // model. A null model sets every flag to false and the text to null.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // 5 is the id that setVariable routes here.
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Local field 3, loading, marks bit 8.
     */
    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2, canAddCode, marks bit 4.
     */
    public final boolean onChangeViewModelCanAddCode(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, meaning the variable was not taken.
        if (5 == variableId) {
            setViewModel((KeyboardCodeListViewModel) variable);
            return true;
        }
        return false;
    }
}
