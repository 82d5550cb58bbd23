/*
 * Binds the avatar chooser layout: five checkable image views show which avatar type the view
 * model holds, and tapping any of them passes the tapped view to the view model. Bits in
 * dirtyFlags are 0x1 for the avatar LiveData, 0x2 for the view model and 0x4 for a full refresh;
 * executeBindings also sets 0x8 or 0x10 on its local copy to record whether the type is MAN. The
 * constructor ends with invalidateAll, so the first pass attaches the listeners and sets every
 * checked state.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar;
import com.tordavan.epsmobile.features.avatarbottomsheet.views.ChooseAvatarBottomSheetViewModel;
import com.tordavan.epsmobile.features.login.view.CheckableImageView;
import com.tordavan.protection24.R;

public final class ChooseAvatarBottomSheetBindingImpl extends ChooseAvatarBottomSheetBinding implements ClickListener.ClickCallback {

    // listeners
    public final ClickListener boyAvatarClick;
    public final ClickListener coupleAvatarClick;
    public final ClickListener defaultAvatarClick;
    public final ClickListener girlAvatarClick;
    public final ClickListener womanAvatarClick;

    public ChooseAvatarBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root LinearLayout and 1 to 5 are the avatar views; the id map is
        // null because no view is kept by id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ChooseAvatarBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 1 woman, 2 default, 3 girl, 4 boy, 5 couple, while the base constructor
        // takes them as boy, couple, girl, default, woman.
        super(bindingComponent, root, (CheckableImageView) bindings[4], (CheckableImageView) bindings[5],
                (CheckableImageView) bindings[3], (CheckableImageView) bindings[2], (CheckableImageView) bindings[1]);
        this.boyAvatarView.setTag(null);
        this.coupleAvatarView.setTag(null);
        this.girlAvatarView.setTag(null);
        this.defaultAvatarView.setTag(null);
        this.womanAvatarView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        boyAvatarClick = new ClickListener(this, 4);
        coupleAvatarClick = new ClickListener(this, 5);
        defaultAvatarClick = new ClickListener(this, 2);
        girlAvatarClick = new ClickListener(this, 3);
        womanAvatarClick = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Every source id makes the same call with the tapped view, so the view model tells the
        // avatars apart by the view; unknown ids and a null view model do nothing.
        switch (sourceId) {
            case 1: {
                ChooseAvatarBottomSheetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAvatarTypeSelected(view);
                }
                break;
            }
            case 2: {
                ChooseAvatarBottomSheetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAvatarTypeSelected(view);
                }
                break;
            }
            case 3: {
                ChooseAvatarBottomSheetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAvatarTypeSelected(view);
                }
                break;
            }
            case 4: {
                ChooseAvatarBottomSheetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAvatarTypeSelected(view);
                }
                break;
            }
            case 5: {
                ChooseAvatarBottomSheetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAvatarTypeSelected(view);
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChooseAvatarBottomSheetViewModel viewModel = this.viewModel;
        long avatarFlags = dirtyFlags & 0x7L;
        Avatar.Type type = null;
        boolean boySelected;
        boolean manSelected;
        boolean girlSelected;
        boolean womanSelected;
        boolean coupleSelected;
        // Any of the three bits rereads the avatar; a missing view model, LiveData or value leaves
        // type null, and then no view is checked.
        if (avatarFlags != 0L) {
            androidx.lifecycle.MutableLiveData<Avatar> avatarData;
            if (viewModel != null) {
                avatarData = viewModel.getAvatarState();
            } else {
                avatarData = null;
            }
            updateLiveDataRegistration(0, avatarData);
            Avatar avatar;
            if (avatarData != null) {
                avatar = avatarData.getValue();
            } else {
                avatar = null;
            }
            if (avatar != null) {
                type = avatar.getType();
            }
            boySelected = type == Avatar.Type.BOY;
            manSelected = type == Avatar.Type.MAN;
            girlSelected = type == Avatar.Type.GIRL;
            womanSelected = type == Avatar.Type.WOMAN;
            coupleSelected = type == Avatar.Type.COUPLE;
            // These bits exist only in the local copy and are never written back; only 0x8 is read
            // again, to gate the DEFAULT test below.
            if (manSelected) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        } else {
            boySelected = false;
            womanSelected = false;
            coupleSelected = false;
            manSelected = false;
            girlSelected = false;
        }
        // Example: type DEFAULT gives manSelected false, so 0x8 is set and defaultSelected becomes
        // true; type MAN sets 0x10 instead, so defaultSelected stays false, but
        // manOrDefaultSelected is still true through manSelected.
        boolean defaultSelected = (dirtyFlags & 0x8L) != 0L && type == Avatar.Type.DEFAULT;
        long checkedFlags = dirtyFlags & 0x7L;
        boolean manOrDefaultSelected = checkedFlags != 0L ? (manSelected ? true : defaultSelected) : false;
        if (checkedFlags != 0L) {
            this.boyAvatarView.setChecked(boySelected);
            this.coupleAvatarView.setChecked(coupleSelected);
            this.girlAvatarView.setChecked(girlSelected);
            // The default view is checked for both MAN and DEFAULT, since no view is set aside for
            // MAN.
            this.defaultAvatarView.setChecked(manOrDefaultSelected);
            this.womanAvatarView.setChecked(womanSelected);
        }
        // Listeners are attached only on a full refresh; they read viewModel when clicked.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.boyAvatarView.setOnClickListener(boyAvatarClick);
            this.coupleAvatarView.setOnClickListener(coupleAvatarClick);
            this.girlAvatarView.setOnClickListener(girlAvatarClick);
            this.defaultAvatarView.setOnClickListener(defaultAvatarClick);
            this.womanAvatarView.setOnClickListener(womanAvatarClick);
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

    /**
     * Replaces any pending bits with 0x4, which every update mask includes.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Only slot 0, the avatar LiveData, is observed; fieldId 0, a whole-value change, sets 0x1.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

    /**
     * Setting 0x2 rereads and reregisters the avatar LiveData of the new model; 5 is the variable
     * id that setVariable accepts.
     */
    @Override
    public final void setViewModel(ChooseAvatarBottomSheetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts only variable id 5, the view model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((ChooseAvatarBottomSheetViewModel) variable);
            return true;
        }
        return false;
    }
}
