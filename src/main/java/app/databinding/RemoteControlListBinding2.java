/*
 * Binds a remote control list view model to the visibility of a content layout. The constructor
 * maps five views, keeps the content layout, clears lookup tags and calls invalidateAll.
 * executeBindings then registers the view model's emptyState LiveData in slot 0 and passes its
 * value to AvatarViewsKt.setVisible. Later changes to that LiveData reach onFieldChange, and a new
 * view model reaches setViewModel; each sets a dirtyFlags bit and asks for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordavan.epsmobile.features.common.views.AvatarViewsKt;
import com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlListViewModel;
import com.tordavan.protection24.R;

public final class RemoteControlListBinding2 extends RemoteControlListBinding {

    /**
     * Only the three views without binding tags are listed here, in slots 2 to 4; the root and
     * contentLayout take slots 0 and 1.
     */
    public static final SparseIntArray viewIndices;
    // Bit 0: observed LiveData changed, bit 1: view model set, bit 2: full rebind.
    public long dirtyFlags;
    /**
     * Kept as a field because executeBindings sets its visibility on every data pass.
     */
    public final LinearLayout contentLayout;

    public RemoteControlListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndices));
    }

    private RemoteControlListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SwipeRefreshLayout) bindings[2]);
        this.dirtyFlags = -1L;
        TextView textView = (TextView) bindings[4];
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        relativeLayout.setTag(null);

        this.contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Taking and zeroing the flags in one locked step keeps any flag set during the pass for
        // the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RemoteControlListViewModel remoteControlListViewModel = this.viewModel;
        boolean visible = false;
        // Any of the three bits rebuilds the value. A missing view model, a null LiveData and a
        // null value each unbox to false, so the content layout is given false.
        if ((dirty & 7L) != 0) {
            LiveData<Boolean> emptyState = remoteControlListViewModel != null ? remoteControlListViewModel.getEmptyState() : null;
            // Points slot 0 at the current LiveData, which drops the observer left on a previous
            // view model's LiveData.
            updateLiveDataRegistration(0, emptyState);
            visible = ViewDataBinding.safeUnbox(emptyState != null ? emptyState.getValue() : null);
        }
        if ((dirty & 7L) != 0) AvatarViewsKt.setVisible(contentLayout, visible);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 marks the data bit; anything else is left unhandled.
        if (localFieldId != 0) {
            return false;
        }
        LiveData viewModelIsEmpty = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setViewModel(RemoteControlListViewModel viewModel) {
        // Stored before the flag is set, so the rebind it requests reads the new view model; 5 is
        // the id setVariable accepts.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        sparseIntArray.put(R.id.swipe_refresh_layout, 2);
        sparseIntArray.put(R.id.recycler_holder, 3);
        sparseIntArray.put(R.id.empty_state_text, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller the variable is not part of this layout.
        if (5 == variableId) {
            setViewModel((RemoteControlListViewModel) variable);
            return true;
        }
        return false;
    }
}
