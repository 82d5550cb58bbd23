package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavan.epsmobile.features.protection.view.ProtectionChangePendingViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

/**
 * Bits of dirtyFlags: 1 means a view model was set, 2 marks the first pass after construction.
 */
public final class ProtectionChangePendingBindingImpl extends ProtectionChangePendingBinding implements app.callback.ClickListener.ClickCallback {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public final app.callback.ClickListener callback;
    public long dirtyFlags;

    static {
        viewIndexes.put(R.ViewIds.image, 3);
        viewIndexes.put(R.ViewIds.subtitle, 4);
    }

    public ProtectionChangePendingBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.i_2.n(bindingComponent, root, 5, null, viewIndexes));
    }

    // Receives the views mapped once from the layout.
    private ProtectionChangePendingBindingImpl(androidx.databinding.e_2 bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (MaterialButton) objects[2], (TextView) objects[1]);
        this.dirtyFlags = -1L;
        ImageView image = (ImageView) objects[3];
        TextView subtitle = (TextView) objects[4];
        button.setTag(null);
        ((RelativeLayout) objects[0]).setTag(null);
        this.subtitle.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        callback = new app.callback.ClickListener(this, 1);
        // Replaces the all-bits value with bit 2, so the first f() wires the button and sets the
        // subtitle text.
        l();
    }

    /**
     * With no view model set, a tap on the button does nothing.
     */
    @Override
    public final void onClick(View view, int position) {
        ProtectionChangePendingViewModel model = viewModel;
        if ((model != null)) {
            model.onExitClicked();
        }
    }

    @Override
    public final void f() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so bits set during the rebind wait for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProtectionChangePendingViewModel model = viewModel;
        String title = null;
        // Either bit rebinds the subtitle. With no view model, the text passed is null.
        boolean value = (dirtyFlags & 3L) != 0L;
        if (value && model != null) {
            title = model.title;
        }
        // Wired once, because onClick reads viewModel at tap time and a new model needs no
        // rewiring.
        if ((dirtyFlags & 2L) != 0L) {
            button.setOnClickListener(callback);
        }
        if (value) {
            i2.e_2.b(subtitle, title);
        }
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            boolean hasDirty;
            hasDirty = dirtyFlags != 0L;
            return hasDirty;
        }
    }

    @Override
    public final void l() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        q();
    }

    @Override
    public final boolean o(int localFieldId, int dataBindingComponent, Object obj) {
        // Returns false for every field because nothing here is observed. A changed title is
        // picked up when setViewModel sets bit 1 again.
        return false;
    }

    @Override
    public final void setViewModel(ProtectionChangePendingViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        d(5);
        q();
    }
}
