/*
 * Shows the view model's icon and a confirmation message chosen by silent mode, and sends taps on
 * the animation and the title to the view model. dirtyFlags uses bit 1 for a new view model and
 * bit 2 for a full rebind; executeBindings takes and clears them under a lock and redraws from
 * whichever are set. No LiveData is observed, so when a view model's values change, the view model
 * must be set again or the binding invalidated for the screen to follow.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ClickListener;
import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.features.protection.view.DisableProtectionBiometryViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.textview.MaterialTextView;

public final class DisableProtectionBiometryBindingImpl extends DisableProtectionBiometryBinding implements ClickListener.ClickCallback {
   public final ClickListener secondaryClickListener;
   public final ClickListener primaryClickListener;
   public long dirtyFlags;

   public DisableProtectionBiometryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // The 4 slots hold the root RelativeLayout at 0, then the description, animation and title
      // at 1 to 3.
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
   }

   private DisableProtectionBiometryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (LottieAnimationView)bindings[2], (MaterialTextView)bindings[3], (TextView)bindings[1]);
      // All bits are set here, then narrowed to 2 by invalidateAll at the end of the constructor.
      this.dirtyFlags = -1L;
      this.animationView.setTag((Object)null);
      this.titleText.setTag((Object)null);
      ((RelativeLayout)bindings[0]).setTag((Object)null);
      this.descriptionText.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      // Id 2 goes on the title and id 1 on the animation.
      this.secondaryClickListener = new ClickListener(this, 2);
      this.primaryClickListener = new ClickListener(this, 1);
      invalidateAll();
   }

   @Override
   public final void onClick(View view, int id) {
      boolean hasViewModel = false;
      if (id != 1) {
         if (id == 2) {
            DisableProtectionBiometryViewModel viewModel = this.viewModel;
            if (viewModel != null) {
               hasViewModel = true;
            }

            if (hasViewModel) {
               viewModel.confirmWithBiometricsClicked();
            }
         }
      } else {
         DisableProtectionBiometryViewModel viewModel = this.viewModel;
         if (viewModel != null) {
            hasViewModel = true;
         }

         if (hasViewModel) {
            viewModel.confirmWithBiometricsClicked();
         }
      }

   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      DisableProtectionBiometryViewModel viewModel = this.viewModel;
      long viewModelDirty = dirty & 3L;
      Drawable icon = null;
      String title;
      if (viewModelDirty != 0L) {
         boolean silentMode;
         if (viewModel != null) {
            icon = viewModel.getIcon();
            // With no view model, silent mode counts as false and the icon as null.
            silentMode = viewModel.getSilentMode();
         } else {
            silentMode = false;
         }

         if (viewModelDirty != 0L) {
            // Bit 8 records silent mode on and bit 4 off, in the local copy only.
            dirty |= silentMode ? 8L : 4L;
         }

         Resources resources;
         int titleRes;
         // E.g. silentMode true picks disable_protection_silent_mode_confirm_title; false,
         // including a null view model, picks disable_protection_confirm_title.
         if (silentMode) {
            resources = this.descriptionText.getResources();
            titleRes = R.string.disable_protection_silent_mode_confirm_title;
         } else {
            resources = this.descriptionText.getResources();
            titleRes = R.string.disable_protection_confirm_title;
         }

         // The resolved string is what descriptionText shows below.
         title = resources.getString(titleRes);
      } else {
         title = null;
      }

      // Bit 2 comes only from invalidateAll, so listeners are set once per full rebind.
      if ((2L & dirty) != 0L) {
         this.animationView.setOnClickListener(this.primaryClickListener);
         this.titleText.setOnClickListener(this.secondaryClickListener);
      }

      if ((dirty & 3L) != 0L) {
         // A null icon clears the animation view's image.
         this.animationView.setImageDrawable(icon);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, title);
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
         // Bit 2 lies inside mask 3, so a full rebind also redraws the icon and text.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setViewModel(DisableProtectionBiometryViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 1 redraws the icon and text but leaves the listeners, which read viewModel at tap
         // time.
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(5);
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
       if (5 == variableId) {
           setViewModel((DisableProtectionBiometryViewModel) variable);
           return true;
       }
       return false;
   }
}
