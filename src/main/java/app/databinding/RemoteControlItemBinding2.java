/*
 * Binds one remote-control list item to its views. setRemoteControl stores the item and marks bit
 * 0x1, and invalidateAll marks 0x2. When either bit is set, executeBindings applies the item's
 * avatar, its label and a formatted reference string to the views. No observable sources are
 * registered, so the views change only when a new item is set or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar;
import com.tordavan.epsmobile.features.common.views.AvatarViewsKt;
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl;
import com.tordavan.protection24.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RemoteControlItemBinding2 extends RemoteControlItemBinding {

    /**
     * Lists the untagged views, which follow the four tagged ones (slots 0–3) in the 6-slot array
     * that mapBindings fills.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Starts with all bits set so that hasPendingBindings is true before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(R.id.linearLayout, 4);
        viewIdToIndex.put(R.id.chevron_img, 5);
    }

    public RemoteControlItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }

    private RemoteControlItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (ShapeableImageView) bindings[1],
                (CardView) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[2]
        );
        // Clears the tags mapBindings used to locate these views, then records this binding on
        // root under R.id.dataBinding.
        this.avatarImage.setTag(null);
        this.itemCard.setTag(null);
        this.indexText.setTag(null);
        this.labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which fills the views even if no item has been set yet.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so an item set during this pass is
        // applied by the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RemoteControl remoteControl = this.remoteControl;
        // Mask 3 covers both setRemoteControl (0x1) and invalidateAll (0x2).
        long changedFlags = dirtyFlags & 3L;
        Avatar avatar = null;
        String label;
        String reference;
        if (changedFlags != 0L) {
            int index;
            if (remoteControl != null) {
                avatar = remoteControl.getAvatar();
                label = remoteControl.getLabel();
                index = remoteControl.getIndex();
            } else {
                // With a null item the avatar and label stay null and the index is 0, so the
                // reference text is still formatted, using 0.
                label = null;
                index = 0;
            }
            // Example: an index of 7 is passed as the single format argument of
            // remote_control_reference, resolved through indexText's resources.
            reference = indexText.getResources().getString(R.string.remote_control_reference, Integer.valueOf(index));
        } else {
            reference = null;
            label = null;
        }
        if (changedFlags != 0L) {
            // The same mask gates the writes, so a pass with neither bit set leaves all three
            // views unchanged.
            AvatarViewsKt.setAvatar(this.avatarImage, avatar);
            TextViewBindingAdapter.setText(this.indexText, reference);
            TextViewBindingAdapter.setText(this.labelText, label);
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
        // Returns false because this binding registers no observable fields.
        return false;
    }

    @Override
    public final void setRemoteControl(RemoteControl remoteControl) {
        this.remoteControl = remoteControl;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 3 is this layout's id for the remoteControl variable, the id setVariable matches.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setRemoteControl((RemoteControl) variable);
            return true;
        }
        return false;
    }
}
