/*
 * Binds a layout rooted in a RelativeLayout, with a description text, a divider and a list holder,
 * and no bound values: it observes nothing, and its binding pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.protection24.R;

public final class ReorderListBinding extends RootLayoutBinding {
    public long mDirtyFlags = -1L;

    /**
     * Slots 1 to 3 of the mapped array come from these ids; slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.reorder_desc, 1);
        viewIdMap.put(R.id.divider, 2);
        viewIdMap.put(R.id.recycler_holder, 3);
    }

    public ReorderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view0) {
        this(bindingComponent, view0, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view0, 4, null, viewIdMap));
    }

    // Receives the views mapped once from the layout so the root can go to the base binding.
    private ReorderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view0, Object[] objects) {
        // The root in slot 0 goes to the base binding, which exposes it as rootLayout.
        super(bindingComponent, view0, (RelativeLayout) objects[0]);
        View divider = (View) objects[2];
        RecyclerView recyclerHolder = (RecyclerView) objects[3];
        TextView reorderDesc = (TextView) objects[1];
        // The root's binding tag is cleared after mapping, and view0 is then marked with this
        // binding under R.id.dataBinding.
        rootLayout.setTag(null);
        view0.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No view is updated here, so the pass just zeroes the flags, after which
        // hasPendingBindings reports false.
        synchronized(this) {
            this.mDirtyFlags = 0l;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks a pending pass, and executeBindings does not look at which
            // bits are set.
            this.mDirtyFlags = 2l;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
