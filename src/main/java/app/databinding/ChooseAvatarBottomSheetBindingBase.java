/*
 * Holds the views of the avatar chooser layout, the view model variable whose setter a subclass
 * implements, and two fields that hold nested bindings rather than views. bind maps an inflated
 * view of that layout to its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.avatarbottomsheet.views.ChooseAvatarBottomSheetViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ChooseAvatarBottomSheetBindingBase extends ViewDataBinding {
    public static final int UNSET = 0;

    public final ShapeableImageView avatarPreview;

    /**
     * This field is a binding, not a view, so the views it wraps are reached through its own
     * fields; the same holds for avatarOptions.
     */
    public final ChooseAvatarBottomSheetBinding avatarGrid;

    public final ImageView closeIcon;

    public final ChooseAvatarBottomSheetBinding2 avatarOptions;

    public final MaterialButton confirmButton;

    public ChooseAvatarBottomSheetViewModel viewModel;

    public ChooseAvatarBottomSheetBindingBase(Object _bindingComponent, View _root,  ShapeableImageView avatarPreview,  ChooseAvatarBottomSheetBinding avatarGrid,  ImageView closeIcon,  ChooseAvatarBottomSheetBinding2 avatarOptions,  MaterialButton confirmButton) {
        // Three observed-field slots are reserved for the subclass to register data in.
        super(_bindingComponent, _root, 3);

        this.avatarPreview = avatarPreview;
        this.avatarGrid = avatarGrid;
        this.closeIcon = closeIcon;
        this.avatarOptions = avatarOptions;
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(ChooseAvatarBottomSheetViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_choose_avatar: the view must carry the layout's tag.
     */
    public static ChooseAvatarBottomSheetBindingBase bind(View view) {
        // The cast assumes the binding created for fragment_choose_avatar extends this class.
        return (ChooseAvatarBottomSheetBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_choose_avatar);
    }
}
