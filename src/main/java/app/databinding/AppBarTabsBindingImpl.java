/*
 * Binds a layout that holds an app bar, a tab strip and a ViewPager2 pager. The constructor sorts
 * the inflated views into slots, passes the pager and tabs to BasePagerBinding, tags the root with
 * this binding and schedules a first pass. No variable feeds any view, so the dirty-flag cycle
 * only records that a pass is pending: invalidateAll sets bit 0x2, hasPendingBindings reports it,
 * and executeBindings clears it without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tordavan.protection24.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class AppBarTabsBindingImpl extends BasePagerBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root layout, which has no
     * entry here, so the ids start at slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }

    public AppBarTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the slot count, one more than the highest slot (3) in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private AppBarTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ViewPager2) bindings[3]
            , (TabLayout) bindings[2]
            );
        // view that is only looked up by id
        AppBarLayout appbar = (AppBarLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root carries this binding under R.id.dataBinding, so a later lookup on the same view
        // returns this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed, so whatever was pending collapses into the
                // single first-pass bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel() {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock, so a concurrent invalidateAll either lands
            // before the clear or leaves its bit for the next pass.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled and the value is dropped, so setting a variable never
        // marks a bit or triggers a rebind.
        return true;
    }
}
