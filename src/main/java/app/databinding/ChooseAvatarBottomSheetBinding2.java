/*
 * Declares five tappable images, each with a checkable marker, and the
 * ChooseAvatarBottomSheetViewModel they reflect. ChooseAvatarBottomSheetBindingImpl2 fills the
 * fields from the layout, sends image clicks to the view model and checks the marker that matches
 * the avatar's color; setViewModel is the hook through which the model is swapped.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.tordavan.epsmobile.features.avatarbottomsheet.views.ChooseAvatarBottomSheetViewModel;
import com.tordavan.epsmobile.features.login.view.CheckableImageView;

public abstract class ChooseAvatarBottomSheetBinding2 extends androidx.databinding.ViewDataBinding {
   public final ImageView avatar1Image;
   public final CheckableImageView avatar1Check;
   public final ImageView avatar2Image;
   public final CheckableImageView avatar2Check;
   public final ImageView avatar3Image;
   public final CheckableImageView avatar3Check;
   public final ImageView avatar4Image;
   public final CheckableImageView avatar4Check;
   public final ImageView avatar5Image;
   public final CheckableImageView avatar5Check;
   /**
    * With no view model, clicks in the subclass do nothing and every marker is left unchecked.
    */
   public ChooseAvatarBottomSheetViewModel viewModel;

   /**
    * Arguments arrive in pairs of image then marker, in the order the fields are declared.
    */
   public ChooseAvatarBottomSheetBinding2(Object bindingComponent, View root, ImageView avatar1Image, CheckableImageView avatar1Check, ImageView avatar2Image, CheckableImageView avatar2Check, ImageView avatar3Image, CheckableImageView avatar3Check, ImageView avatar4Image, CheckableImageView avatar4Check, ImageView avatar5Image, CheckableImageView avatar5Check) {
      // One observable slot; the subclass uses slot 0 for the avatar state LiveData.
      super(bindingComponent, root, 1);
      this.avatar1Image = avatar1Image;
      this.avatar1Check = avatar1Check;
      this.avatar2Image = avatar2Image;
      this.avatar2Check = avatar2Check;
      this.avatar3Image = avatar3Image;
      this.avatar3Check = avatar3Check;
      this.avatar4Image = avatar4Image;
      this.avatar4Check = avatar4Check;
      this.avatar5Image = avatar5Image;
      this.avatar5Check = avatar5Check;
   }

   public abstract void setViewModel(ChooseAvatarBottomSheetViewModel viewModel);

   /**
    * The binding of a view inflated from color_adapter_item: the view must carry the layout's tag.
    */
   public static ChooseAvatarBottomSheetBinding2 bind(View view) {
       return (ChooseAvatarBottomSheetBinding2) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.color_adapter_item);
   }
}
