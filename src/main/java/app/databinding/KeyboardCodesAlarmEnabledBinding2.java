/*
 * Wires the two buttons of the alarm-enabled keyboard-codes layout to its view model. The
 * constructor gives each button a ClickListener with its own source id, and onClick forwards id 1
 * to onYesClick and id 2 to onNoClick. executeBindings installs those listeners only on passes
 * started by invalidateAll. setViewModel only stores the model, which onClick reads when a click
 * happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodesAlarmEnabledViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import callback.ClickListener;

public final class KeyboardCodesAlarmEnabledBinding2 extends KeyboardCodesAlarmEnabledBinding implements ClickListener.ClickCallback {

    /**
     * Lists the untagged views, which follow the three tagged ones (slots 0–2) in the 6-slot array
     * that mapBindings fills.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; the initial -1 makes
     * hasPendingBindings report true until the first pass.
     */
    public long dirtyFlags = -1L;

    public final ClickListener positiveClickCallback;

    public final ClickListener negativeClickCallback;

    static {
        viewIdToIndex.put(R.id.title, 3);
        viewIdToIndex.put(R.id.subtitle, 4);
        viewIdToIndex.put(R.id.error, 5);
    }

    public KeyboardCodesAlarmEnabledBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }

    private KeyboardCodesAlarmEnabledBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                root,
                (MaterialButton) bindings[1],
                (MaterialButton) bindings[2],
                bindingComponent
        );
        // Clears the layout tags mapBindings used to find these views, then records this binding
        // on root under R.id.dataBinding so later lookups of that view return it.
        this.yesButton.setTag(null);
        this.noButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.positiveClickCallback = new ClickListener(this, 1);
        this.negativeClickCallback = new ClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x2, so the first pass installs the click
        // listeners.
        invalidateAll();
    }

    // Source 1 is the yes button, source 2 the no button.
    @Override
    public final void onClick(View view, int sourceId) {
        // Reading viewModel at click time means a model set after binding is used without
        // reinstalling listeners; a null model or any other id does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                KeyboardCodesAlarmEnabledViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onNoClick();
                }
            }
        } else {
            KeyboardCodesAlarmEnabledViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onYesClick();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change marked during this pass lands
        // in the fresh field and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only 0x2 matters here: the listeners do not depend on the view model, so a pass caused
        // only by setViewModel (0x1) touches no views.
        if ((dirtyFlags & 2L) != 0L) {
            this.yesButton.setOnClickListener(positiveClickCallback);
            this.noButton.setOnClickListener(negativeClickCallback);
        }
    }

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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so nothing can call for a
        // rebind.
        return false;
    }

    @Override
    public final void setViewModel(KeyboardCodesAlarmEnabledViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 5 is this layout's id for the viewModel variable, the same id setVariable matches.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((KeyboardCodesAlarmEnabledViewModel) variable);
            return true;
        }
        return false;
    }
}
