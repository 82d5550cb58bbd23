/*
 * Fills in the avatar picker's views from a ChooseAvatarBottomSheetViewModel and routes taps on
 * its images back to it. Changes are tracked as bits in dirtyFlags: 1 when the observed avatar
 * LiveData changes, 2 when the view model is replaced, 4 for a full rebind. executeBindings clears
 * them under a lock and updates only what those bits touch. The avatar LiveData is registered
 * again on every pass that reads it, so its later changes arrive through onFieldChange and lead to
 * another pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import callback.ClickListener;
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar;
import com.tordavan.epsmobile.features.avatarbottomsheet.views.ChooseAvatarBottomSheetViewModel;
import com.tordavan.epsmobile.features.login.view.CheckableImageView;
import com.tordavan.protection24.R;

public final class ChooseAvatarBottomSheetBindingImpl2 extends ChooseAvatarBottomSheetBinding2 implements ClickListener.ClickCallback {
   /**
    * The five listeners share this binding as callback and differ only in the id they pass to
    * onClick.
    */
   public final ClickListener avatar3ClickListener;
   public final ClickListener avatar5ClickListener;
   public final ClickListener avatar2ClickListener;
   public final ClickListener avatar1ClickListener;
   public final ClickListener avatar4ClickListener;
   /**
    * Read and written under synchronized(this); the copy taken in executeBindings further gains
    * bit 16 for COLOR_1 or bit 8 for any other color.
    */
   public long dirtyFlags;

   public ChooseAvatarBottomSheetBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // Index 0 of the 11-slot array is the root LinearLayout, and 1 to 10 are the tagged image
      // and marker views.
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
   }

   private ChooseAvatarBottomSheetBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ImageView)bindings[3], (CheckableImageView)bindings[4], (ImageView)bindings[7], (CheckableImageView)bindings[8], (ImageView)bindings[9], (CheckableImageView)bindings[10], (ImageView)bindings[1], (CheckableImageView)bindings[2], (ImageView)bindings[5], (CheckableImageView)bindings[6]);
      // All bits are set here, then narrowed to 4 by invalidateAll at the end of the constructor.
      this.dirtyFlags = -1L;
      this.avatar1Image.setTag((Object)null);
      this.avatar1Check.setTag((Object)null);
      this.avatar2Image.setTag((Object)null);
      this.avatar2Check.setTag((Object)null);
      this.avatar3Image.setTag((Object)null);
      this.avatar3Check.setTag((Object)null);
      this.avatar4Image.setTag((Object)null);
      this.avatar4Check.setTag((Object)null);
      this.avatar5Image.setTag((Object)null);
      this.avatar5Check.setTag((Object)null);
      ((LinearLayout)bindings[0]).setTag((Object)null);
      // Attaches this binding to the root under R.id.dataBinding, where the data binding library
      // looks for an existing binding of a view.
      root.setTag(R.id.dataBinding, this);
      // Ids per image: avatar4 uses 1, avatar1 2, avatar5 3, avatar2 4, avatar3 5.
      this.avatar3ClickListener = new ClickListener(this, 5);
      this.avatar5ClickListener = new ClickListener(this, 3);
      this.avatar2ClickListener = new ClickListener(this, 4);
      this.avatar1ClickListener = new ClickListener(this, 2);
      this.avatar4ClickListener = new ClickListener(this, 1);
      invalidateAll();
   }

   @Override
   public final void onClick(View view, int id) {
      boolean hasViewModel = false;
      ChooseAvatarBottomSheetViewModel viewModel;
      boolean viewModelPresent;
      switch (id) {
         case 1:
            viewModel = this.viewModel;
            if (viewModel != null) {
               viewModelPresent = true;
            } else {
               viewModelPresent = false;
            }

            if (viewModelPresent) {
               viewModel.onColorSelected(view);
            }
            break;
         case 2:
            viewModel = this.viewModel;
            if (viewModel != null) {
               viewModelPresent = true;
            } else {
               viewModelPresent = false;
            }

            if (viewModelPresent) {
               viewModel.onColorSelected(view);
            }
            break;
         case 3:
            viewModel = this.viewModel;
            if (viewModel != null) {
               viewModelPresent = true;
            } else {
               viewModelPresent = false;
            }

            if (viewModelPresent) {
               viewModel.onColorSelected(view);
            }
            break;
         case 4:
            viewModel = this.viewModel;
            if (viewModel != null) {
               viewModelPresent = true;
            } else {
               viewModelPresent = false;
            }

            if (viewModelPresent) {
               viewModel.onColorSelected(view);
            }
            break;
         case 5:
            viewModel = this.viewModel;
            if (viewModel != null) {
               hasViewModel = true;
            }

            if (hasViewModel) {
               viewModel.onColorSelected(view);
            }
      }

   }

   @Override
   public final void executeBindings() {
      long dirty;
      // Takes and clears the bits atomically, so a change that lands during this pass sets fresh
      // bits for the next one.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ChooseAvatarBottomSheetViewModel viewModel = this.viewModel;
      // Any of bits 1, 2 or 4 means the selected color must be read again.
      long avatarDirty = dirty & 7L;
      Avatar.Color color = null;
      boolean color5Selected;
      boolean color1Selected;
      boolean color4Selected;
      boolean color3Selected;
      boolean color2Selected;
      if (avatarDirty != 0L) {
         androidx.lifecycle.MutableLiveData<Avatar> avatarState;
         if (viewModel != null) {
            avatarState = viewModel.getAvatarState();
         } else {
            avatarState = null;
         }

         // Moves slot 0 to the current LiveData, or clears it when there is none, so later values
         // reach onFieldChange.
         this.updateLiveDataRegistration(0, avatarState);
         Avatar avatar;
         if (avatarState != null) {
            avatar = avatarState.getValue();
         } else {
            avatar = null;
         }

         if (avatar != null) {
            color = avatar.getColor();
         }

         // A null color, from a missing view model, state or avatar, leaves all five flags false.
         color5Selected = color == Avatar.Color.COLOR_5;
         if (color == Avatar.Color.COLOR_1) {
            color1Selected = true;
         } else {
            color1Selected = false;
         }

         color4Selected = color == Avatar.Color.COLOR_4;
         color3Selected = color == Avatar.Color.COLOR_3;
         color2Selected = color == Avatar.Color.COLOR_2;
         // Bit 8 means the DEFAULT color still has to be checked.
         if (avatarDirty != 0L) {
            if (color1Selected) {
               dirty |= 16L;
            } else {
               dirty |= 8L;
            }
         }
      } else {
         color5Selected = false;
         color3Selected = false;
         color2Selected = false;
         color1Selected = false;
         color4Selected = false;
      }

      // Bit 8 is set only when the color is not COLOR_1, so this compares to DEFAULT only in that
      // case.
      boolean defaultSelected = (8L & dirty) != 0L && color == Avatar.Color.DEFAULT;
      long checkedDirty = 7L & dirty;
      // The fourth marker stands for both COLOR_1 and DEFAULT: for DEFAULT, color1Selected is
      // false, bit 8 is set and defaultSelected becomes true, so avatar4Checked is true.
      boolean avatar4Checked = checkedDirty != 0L ? (color1Selected ? true : defaultSelected) : false;
      // Only invalidateAll sets bit 4, so listeners are attached on a full rebind and not when
      // only the view model or the color changes.
      if ((dirty & 4L) != 0L) {
         this.avatar1Image.setOnClickListener(this.avatar1ClickListener);
         this.avatar2Image.setOnClickListener(this.avatar2ClickListener);
         this.avatar3Image.setOnClickListener(this.avatar3ClickListener);
         this.avatar4Image.setOnClickListener(this.avatar4ClickListener);
         this.avatar5Image.setOnClickListener(this.avatar5ClickListener);
      }

      if (checkedDirty != 0L) {
         // Markers do not follow image order: avatar1 shows COLOR_2, avatar2 COLOR_4, avatar3
         // COLOR_5, avatar5 COLOR_3.
         this.avatar1Check.setChecked(color2Selected);
         this.avatar2Check.setChecked(color4Selected);
         this.avatar3Check.setChecked(color5Selected);
         this.avatar4Check.setChecked(avatar4Checked);
         this.avatar5Check.setChecked(color3Selected);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 4 falls inside mask 7, so it refreshes both the markers and the listeners.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean handled = false;
      // Only slot 0, the avatar state LiveData, is registered.
      if (localFieldId != 0) {
         return false;
      }

      androidx.lifecycle.MutableLiveData avatarState = (androidx.lifecycle.MutableLiveData)object;
      // A LiveData change comes in with field id 0; bit 1 makes the next pass read the color
      // again.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            handled = true;
         }
      }

      return handled;
   }

   @Override
   public final void setViewModel(ChooseAvatarBottomSheetViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 2 refreshes the markers; the listeners need no update since they read viewModel
         // when tapped.
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(5);
      this.requestRebind();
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
