/*
 * Binds an avatar-choosing bottom sheet to a ChooseAvatarBottomSheetViewModel. It shows the view
 * model's current avatar in a preview image and routes the close icon and confirm button to the
 * view model. It also embeds two included layouts that have their own bindings. Setters, LiveData
 * changes and changes in the included bindings set bits in dirtyFlags under the object lock.
 * executeBindings snapshots and clears those bits, applies only the matching updates, and then
 * runs the included bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each pass
 * through to both included bindings, so the three stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import callback.ClickListener;
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar;
import com.tordavan.epsmobile.features.avatarbottomsheet.views.ChooseAvatarBottomSheetViewModel;
import com.tordavan.epsmobile.features.common.views.AvatarViewsKt;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ChooseAvatarBottomSheetBinding3 extends ChooseAvatarBottomSheetBindingBase implements ClickListener.ClickCallback {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ClickListener firstCallback;
    /**
     * Bits: 1 means the avatar LiveData changed, 2 means avatarGrid changed, 4 means avatarOptions
     * changed, 8 means the view model was replaced, and 16 means a full refresh including the
     * click listeners.
     */
    public long dirtyFlags;
    public final ClickListener secondCallback;

    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Both includes sit under the root in slot 0: avatar_adapter_item fills slot 4 and
        // color_adapter_item fills slot 5 of the eight-slot array.
        INCLUDES.setIncludes(0, new String[] {"avatar_adapter_item", "color_adapter_item"},
                new int[] {4, 5},
                new int[] {
                R.layout.avatar_adapter_item,
                R.layout.color_adapter_item
        });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.view, 6);
        VIEWS_WITH_IDS.put(R.id.title, 7);
    }

    public ChooseAvatarBottomSheetBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChooseAvatarBottomSheetBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ShapeableImageView) bindings[2], (ChooseAvatarBottomSheetBinding) bindings[4], (ImageView) bindings[1], (ChooseAvatarBottomSheetBinding2) bindings[5], (MaterialButton) bindings[3]);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 16.
        dirtyFlags = -1L;
        this.avatarPreview.setTag(null);
        // register the included layout's binding as contained in this one
        setContainedBinding(this.avatarGrid);
        this.closeIcon.setTag(null);
        setContainedBinding(this.avatarOptions);
        ((LinearLayout) bindings[0]).setTag(null);
        this.confirmButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Ids 1 and 2 reach onClick as sourceId: 1 for the close icon and 2 for the confirm
        // button.
        firstCallback = new ClickListener(this, 1);
        secondCallback = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        switch (sourceId) {
            case 1: {
                ChooseAvatarBottomSheetViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCloseButtonClicked();
                }
                break;
            }
            case 2: {
                ChooseAvatarBottomSheetViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSaveButtonClicked();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        ChooseAvatarBottomSheetViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<Avatar> viewModelAvatarState = null;
        Avatar viewModelAvatarStateValue = null;
        // 25 is 16 | 8 | 1, so the avatar is read again on a full refresh, on a new view model or
        // on a new LiveData value; bits 2 and 4 alone skip it.
        if ((dirtyFlagsLocal & 25) != 0) {
            if ((viewModel) != (null)) {
                viewModelAvatarState = viewModel.getAvatarState();
            }
            // Ties local field 0 to the avatar LiveData, so its later values come back through
            // onFieldChange with localFieldId 0 and set bit 1. A null view model passes null here.
            updateLiveDataRegistration(0, viewModelAvatarState);


            // With no view model or no LiveData, the value stays null and setAvatar receives null.
            if ((viewModelAvatarState) != (null)) {
                viewModelAvatarStateValue = viewModelAvatarState.getValue();
            }
        }
        if ((dirtyFlagsLocal & 25) != 0) {

            AvatarViewsKt.setAvatar(this.avatarPreview, viewModelAvatarStateValue);
        }
        if ((dirtyFlagsLocal & 16) != 0) {

            this.closeIcon.setOnClickListener(firstCallback);
            this.confirmButton.setOnClickListener(secondCallback);
        }
        // The included bindings run on every pass, whatever the dirty bits, and always after this
        // binding's own updates.
        executeBindingsOn(avatarGrid);
        executeBindingsOn(avatarOptions);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so the sheet as a whole reports
        // pending while any part has work.
        if (avatarGrid.hasPendingBindings()) {
            return true;
        }
        if (avatarOptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16;
        }
        // The included bindings are invalidated too, so a full refresh reaches their views.
        avatarGrid.invalidateAll();
        avatarOptions.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the avatar LiveData registered in executeBindings, and 1 and 2 go to
        // the handlers for the two included bindings. Each case marks a bit only for fieldId 0 and
        // otherwise returns false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeAvatarGrid(fieldId);
            case 2 :
                return onChangeAvatarOptions(fieldId);
        }
        return false;
    }
    public final boolean onChangeAvatarGrid(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAvatarOptions(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.avatarGrid.setLifecycleOwner(lifecycleOwner);
        this.avatarOptions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(ChooseAvatarBottomSheetViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((ChooseAvatarBottomSheetViewModel) variable);
            return true;
        }
        return false;
    }
}
