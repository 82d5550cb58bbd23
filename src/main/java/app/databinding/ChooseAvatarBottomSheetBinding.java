/*
 * Abstract binding for the avatar chooser: it keeps the five avatar views and the view model,
 * leaves setViewModel to a subclass, and bind() turns an already inflated view into its binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.avatarbottomsheet.views.ChooseAvatarBottomSheetViewModel;
import com.tordavan.epsmobile.features.login.view.CheckableImageView;

public abstract class ChooseAvatarBottomSheetBinding extends ViewDataBinding {

    /**
     * Read by the subclass both when binding and at click time; it may be null until setViewModel
     * runs.
     */
    public ChooseAvatarBottomSheetViewModel viewModel;

    public ChooseAvatarBottomSheetBinding(Object _bindingComponent, View _root, CheckableImageView boyAvatarView, CheckableImageView coupleAvatarView, CheckableImageView girlAvatarView, CheckableImageView defaultAvatarView, CheckableImageView womanAvatarView) {
        // The 1 is the count of observed slots; the subclass uses slot 0 for the avatar LiveData.
        super(_bindingComponent, _root, 1);
        // views
        this.boyAvatarView = boyAvatarView;
        this.coupleAvatarView = coupleAvatarView;
        this.girlAvatarView = girlAvatarView;
        this.defaultAvatarView = defaultAvatarView;
        this.womanAvatarView = womanAvatarView;
    }

    /**
     * The subclass stores the model, sets its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(ChooseAvatarBottomSheetViewModel viewModel);

    // views
    public final CheckableImageView boyAvatarView;
    public final CheckableImageView coupleAvatarView;
    public final CheckableImageView defaultAvatarView;
    public final CheckableImageView girlAvatarView;
    public final CheckableImageView womanAvatarView;

    /**
     * The binding of a view inflated from avatar_adapter_item: the view must carry the layout's tag.
     */
    public static ChooseAvatarBottomSheetBinding bind(View view) {
        return (ChooseAvatarBottomSheetBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.avatar_adapter_item);
    }
}
