/*
 * Binds the loading and error state layout, which has no variables and no observed data. The
 * constructor maps the views by id into the base class's fields, and the rebind methods only track
 * whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

public final class LoadingErrorStateBinding extends LottieStatusBinding {

    /**
     * Maps each view id to its slot. The root sits in slot 0 and these ten ids fill slots 1 to 10,
     * which is why mapBindings is sized at 11.
     */
    public static final SparseIntArray viewIndices;
    // Bit 0: full rebind.
    public long dirtyFlags;

    public LoadingErrorStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndices));
    }

    private LoadingErrorStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[4], (LottieAnimationView) bindings[9], (TextView) bindings[6], (TextView) bindings[5], (ConstraintLayout) bindings[1], (TextView) bindings[2], (LottieAnimationView) bindings[3], (MaterialButton) bindings[10]);
        this.dirtyFlags = -1L;
        Barrier barrier = (Barrier) bindings[8];
        Guideline guideline = (Guideline) bindings[7];
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, a pass only clears the pending flag, so hasPendingBindings turns
        // false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so every change is reported as unhandled.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        sparseIntArray.put(R.id.loading, 1);
        sparseIntArray.put(R.id.loading_title, 2);
        sparseIntArray.put(R.id.lottie_loader, 3);
        sparseIntArray.put(R.id.error, 4);
        sparseIntArray.put(R.id.error_title, 5);
        sparseIntArray.put(R.id.error_desc, 6);
        sparseIntArray.put(R.id.center_guideline, 7);
        sparseIntArray.put(R.id.barrier, 8);
        sparseIntArray.put(R.id.error_animation, 9);
        sparseIntArray.put(R.id.retry_button, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, so a caller that sets a variable on
        // this layout always sees success.
        return true;
    }
}
