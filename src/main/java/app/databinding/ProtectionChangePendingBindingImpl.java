/*
 * Fills the subtitle text from the view model's getTitle and routes the button's click through a
 * ClickListener to onClick, which calls onExitClicked. In dirtyFlags, bit 1 marks a new view model
 * and bit 2 a full rebind; executeBindings takes and clears them under the lock and applies what
 * they cover. No LiveData is observed, so onFieldChange never asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavan.epsmobile.features.protection.view.ProtectionChangePendingViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

public final class ProtectionChangePendingBindingImpl extends ProtectionChangePendingBinding implements callback.ClickListener.ClickCallback {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public final callback.ClickListener callback;
    public long dirtyFlags;

    static {
        // Maps the ids of untagged views to slots 3 and 4 of the array that mapBindings fills.
        viewIndexes.put(R.id.image, 3);
        viewIndexes.put(R.id.subtitle, 4);
    }

    public ProtectionChangePendingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    // Receives the views mapped once from the layout.
    private ProtectionChangePendingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 2 is the button, and slot 1 is the text that receives the title.
        super(bindingComponent, root, (MaterialButton) objects[2], (TextView) objects[1]);
        // All bits stay set until invalidateAll below narrows them to 2.
        this.dirtyFlags = -1L;
        ImageView image = (ImageView) objects[3];
        TextView subtitle = (TextView) objects[4];
        button.setTag(null);
        ((RelativeLayout) objects[0]).setTag(null);
        this.subtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 1 reaches onClick as position; the button is the only click source, so the id is
        // ignored.
        callback = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int position) {
        ProtectionChangePendingViewModel model = viewModel;
        if ((model != null)) {
            model.onExitClicked();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProtectionChangePendingViewModel model = viewModel;
        String title = null;
        // Mask 3 matches either bit; with no model, title stays null and is passed to setText as
        // is.
        boolean value = (dirtyFlags & 3L) != 0L;
        if (value && model != null) {
            // The title is read once per rebind, so a later title change in the model shows only
            // after setViewModel or invalidateAll.
            title = model.getTitle();
        }
        // Bit 2 comes only from invalidateAll, so the listener is set on full rebinds.
        if ((dirtyFlags & 2L) != 0L) {
            button.setOnClickListener(callback);
        }
        if (value) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitle, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasDirty;
            hasDirty = dirtyFlags != 0L;
            return hasDirty;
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
    public final boolean onFieldChange(int localFieldId, Object obj, int dataBindingComponent) {
        return false;
    }

    @Override
    public final void setViewModel(ProtectionChangePendingViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((ProtectionChangePendingViewModel) variable);
            return true;
        }
        return false;
    }
}
