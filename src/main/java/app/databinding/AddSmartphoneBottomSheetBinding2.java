/*
 * Binds the add-smartphone bottom sheet layout to its view model. The constructor maps the
 * inflated views, tags the root with this binding and calls invalidateAll. setViewModel and
 * changes to the observed LiveData set bits in dirtyFlags. executeBindings consumes those bits to
 * attach click listeners and to enable the button from isFormValid. Clicks come back through
 * onClick with id 1 or 2 and go to the view model. The flag bits are 0x1 for a LiveData change,
 * 0x2 for a new view model and 0x4 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddSmartphoneBottomSheetViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import callback.ClickListener;

public final class AddSmartphoneBottomSheetBinding2 extends AddSmartphoneBottomSheetBinding implements ClickListener.ClickCallback {

    /**
     * Only slots 3 and 4 of the bindings array are located by view id through this map.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();

        viewIdToIndex.put(R.id.view, 3);
        viewIdToIndex.put(R.id.recycler_smartphone, 4);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;
    public final ImageView imageView;
    public final MaterialButton closeButton;
    public final ClickListener closeClickListener;
    public final ClickListener addClickListener;

    public AddSmartphoneBottomSheetBinding2(DataBindingComponent bindingComponent,
                                            View root) {
        // Builds a 5-slot array. Slot 0 is the root LinearLayout, 1 is the image, 2 is the button
        // and 4 is the RecyclerView handed to the superclass. Slot 3 is mapped but not kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private AddSmartphoneBottomSheetBinding2(DataBindingComponent bindingComponent,
                                             View root, Object[] bindings) {
        super(bindingComponent, root,
                (RecyclerView) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        closeButton = (MaterialButton) bindings[2];
        closeButton.setTag(null);
        // Tagging the root with this binding lets the data binding library return this instance
        // for the same view later.
        root.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 given to the listeners are the values onClick switches on.
        closeClickListener = new ClickListener(this, 1);
        addClickListener = new ClickListener(this, 2);
        // Runs after both listener fields are assigned, because the pass it schedules reads them.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Boolean viewModelIsLoadingD = null;
        MediatorLiveData<Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingInt = false;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddSmartphoneBottomSheetViewModel viewModel = this.viewModel;
        // Mask 7 covers a LiveData change, a new view model and a full invalidation, so any of
        // them re-reads isFormValid.
        if ((dirtyFlags & 7L) != 0) {
            if (viewModel != null) {
                viewModelIsLoading = viewModel.isFormValid();
            }
            // Passing null when there is no view model stops observing the LiveData that was
            // registered before.
            updateLiveDataRegistration(0, viewModelIsLoading);

            if (viewModelIsLoading != null) {
                viewModelIsLoadingD = viewModelIsLoading.getValue();
            }

            // safeUnbox turns a missing value into false, so the button stays disabled until the
            // LiveData holds true.
            viewModelIsLoadingInt = safeUnbox(viewModelIsLoadingD);
        }
        // Only a full invalidation sets 4, so the listeners are attached on the first pass and
        // after invalidateAll, not on each data change.
        if ((dirtyFlags & 4L) != 0) {
            imageView.setOnClickListener(closeClickListener);
            // The image sends id 1, which leads to onCloseClicked. The button sends id 2, which
            // leads to onAddClicked.
            closeButton.setOnClickListener(addClickListener);
        }
        if ((dirtyFlags & 7L) != 0) {
            closeButton.setEnabled(viewModelIsLoadingInt);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 4 instead of OR-ing. Both sections still run,
            // because mask 7 includes 4.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View v, int clickedId) {
        // The view model is read at click time, so a click before setViewModel does nothing.
        switch (clickedId) {
            case 1: {
                AddSmartphoneBottomSheetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                AddSmartphoneBottomSheetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAddClicked();
                }
                break;
            }
        }
    }

    @Override
    public final void setViewModel(final AddSmartphoneBottomSheetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 re-reads isFormValid on the next pass but leaves the listeners as they are.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 5 is the only one accepted. Any other id returns false and changes nothing.
        if (5 == variableId) {
            setViewModel((AddSmartphoneBottomSheetViewModel) variable);
            return true;
        }
        return false;
    }
}
