/*
 * Binds the security-alert rule edit screen to a SignoRuleSecurityAlertEditViewModel: an alert
 * switch kept in two-way sync with the enabled LiveData, a footer showing the smartphone
 * validator's error, and a save button enabled only when validation passes and values differ from
 * before. Three LiveData slots feed dirtyFlags through onFieldChange (0 error, 1 values changed, 2
 * enabled), alongside bit 8 for a new view model and 16 for a full rebind; executeBindings uses
 * masks of these bits to redo only the affected views. Taps on the description ask for
 * notification permission, and the save tap builds the rule to save.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.CoroutineLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickListener;
import com.tordavan.epsmobile.core.model.Smartphone;
import com.tordavan.epsmobile.features.common.views.AvatarViewsKt;
import com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity;
import com.tordavan.epsmobile.features.signo.views.securityalert.SignoRuleSecurityAlertEditViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import app.theme.FieldValidator;

public final class SignoRuleSecurityAlertEditBinding2 extends SignoRuleSecurityAlertEditBinding implements ClickListener.ClickCallback {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public final ClickListener primaryClickListener;
   public final ClickListener secondaryClickListener;
   public final androidx.databinding.InverseBindingListener checkedListener;
   public long dirtyFlags;

   // Views without binding expressions, mapped to their index in the bindings array.
   static {
      viewIdMap.put(R.id.signo_rule_notification_title, 5);
      viewIdMap.put(R.id.smartphones_recycler_title, 6);
      viewIdMap.put(R.id.recycler_smartphone, 7);
   }

   public SignoRuleSecurityAlertEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 8 slots: 0 is the root RelativeLayout, 1 to 4 are the views with expressions, and 5 to 7
      // are the ones from viewIdMap.
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
   }

   private SignoRuleSecurityAlertEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (MaterialButton)bindings[4], (SwitchCompat)bindings[1], (TextView)bindings[3], (RecyclerView)bindings[7], (TextView)bindings[2]);
      // Runs when the switch changes and passes its checked state to viewModel.getEnabled(). Does
      // nothing if there is no view model or enabled is null.
      this.checkedListener = new androidx.databinding.InverseBindingListener() {
         @Override
         public final void onChange() {
            boolean checked = alertSwitch.isChecked();
            SignoRuleSecurityAlertEditViewModel viewModel = SignoRuleSecurityAlertEditBinding2.this.viewModel;
            boolean enabledPresent = true;
            if ((viewModel != null) != false) {
               androidx.lifecycle.MutableLiveData<Boolean> enabled = viewModel.getEnabled();
               if ((enabled == null) == true) {
                  enabledPresent = false;
               }

               if (enabledPresent) {
                  // Writing the LiveData notifies slot 2 and sets bit 4, so the next pass sets the
                  // switch to the same state, which CompoundButtonBindingAdapter.setChecked skips
                  // when it already matches.
                  enabled.setValue(checked);
               }
            }
         }
      };
      // All bits are set here, then narrowed to 16 by invalidateAll at the end of the constructor.
      this.dirtyFlags = -1L;
      TextView notificationTitle = (TextView)bindings[5];
      TextView smartphonesTitle = (TextView)bindings[6];
      this.saveButton.setTag((Object)null);
      ((RelativeLayout)bindings[0]).setTag((Object)null);
      this.alertSwitch.setTag((Object)null);
      this.descriptionText.setTag((Object)null);
      this.footerText.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      // Id 1 goes on the description text and id 2 on the save button.
      this.primaryClickListener = new ClickListener(this, 1);
      this.secondaryClickListener = new ClickListener(this, 2);
      invalidateAll();
   }

   /**
    * Id 1 asks the view model to check notification permission; id 2 saves. With no view model
    * neither does anything.
    */
   @Override
   public final void onClick(View view, int id) {
      boolean hasViewModel = false;
      if (id != 1) {
         if (id == 2) {
            SignoRuleSecurityAlertEditViewModel viewModel = this.viewModel;
            boolean viewModelPresent;
            if (viewModel != null) {
               viewModelPresent = true;
            } else {
               viewModelPresent = false;
            }

            if (viewModelPresent) {
               SecurityAlertRuleEntity rule = viewModel.getRule();
               Number ruleId;
               if (rule != null) {
                  ruleId = rule.getId();
               } else {
                  ruleId = null;
               }

               // Values are read from the view model at tap time, not from what the views show.
               Object selectedSmartphones = viewModel.getSelectedSmartphones().getValue();
               Object enabledValue = viewModel.getEnabled().getValue();
               // Any of rule id, selection or enabled being null makes the tap do nothing; an
               // empty selection still saves a rule with an empty list.
               if (ruleId != null && selectedSmartphones != null && enabledValue != null) {
                  Boolean enabled = (Boolean)enabledValue;
                  Set smartphones = (Set)selectedSmartphones;
                  long ruleIdValue = ruleId.longValue();
                  boolean activated = enabled;
                  // collectionSizeOrDefault gives the set's size for this Set, so the list is
                  // presized to it.
                  List smartphonesToUpdate = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable)smartphones, 10));
                  Iterator iterator = ((Iterable)smartphones).iterator();

                  while(iterator.hasNext()) {
                     Smartphone smartphone = (Smartphone)iterator.next();
                     // Each selected Smartphone passes through v_2.M, and the result is added in
                     // the set's iteration order.
                     smartphonesToUpdate.add(androidx.activity.v_2.M(smartphone));
                  }

                  // The entity carries the original id, the switch state and the converted list.
                  viewModel.getRuleToSave().setValue(new SecurityAlertRuleEntity(ruleIdValue, activated, smartphonesToUpdate));
               }
            }
         }
      } else {
         SignoRuleSecurityAlertEditViewModel viewModel = this.viewModel;
         if (viewModel != null) {
            hasViewModel = true;
         }

         if (hasViewModel) {
            viewModel.onCheckNotificationPermission();
         }
      }

   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         // Takes and clears the bits atomically, so changes arriving during this pass set fresh
         // bits for the next.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      SignoRuleSecurityAlertEditViewModel viewModel = this.viewModel;
      String errorText;
      boolean errorVisible;
      boolean validated;
      boolean checked;
      // Bits: 1 error LiveData, 2 values-changed LiveData, 4 enabled LiveData, 8 new view model,
      // 16 full rebind; 31 means any of them.
      if ((dirty & 31L) != 0L) {
         // 27 leaves out bit 4, because a change to enabled alone needs no validator.
         if ((dirty & 27L) != 0L) {
            FieldValidator smartphonesValidated;
            if (viewModel != null) {
               smartphonesValidated = viewModel.getAnySmartphoneValidator();
            } else {
               smartphonesValidated = null;
            }

            // 25 is bits 1, 8 and 16, the cases where the error text may differ.
            if ((dirty & 25L) != 0L) {
               androidx.lifecycle.MutableLiveData errorLiveData;
               if (smartphonesValidated != null) {
                  errorLiveData = smartphonesValidated.error;
               } else {
                  errorLiveData = null;
               }

               // Moves slot 0 onto the validator's error LiveData, or clears it, so new errors
               // reach onFieldChange.
               this.updateLiveDataRegistration(0, errorLiveData);
               if (errorLiveData != null) {
                  errorText = (String)errorLiveData.getValue();
               } else {
                  errorText = null;
               }

               // A non-null error shows the footer with that text and null hides it; e.g. no view
               // model leaves the footer hidden and empty.
               if (errorText != null) {
                  errorVisible = true;
               } else {
                  errorVisible = false;
               }
            } else {
               errorText = null;
               errorVisible = false;
            }

            // 26 is bits 2, 8 and 16; an error-only change (bit 1) skips validate() and leaves the
            // save button as it is.
            long validatedDirty = dirty & 26L;
            if (validatedDirty != 0L) {
               if (smartphonesValidated != null) {
                  validated = smartphonesValidated.validate();
               } else {
                  validated = false;
               }

               // Bit 64 means the save button also depends on valuesChanged.
               if (validatedDirty != 0L) {
                  if (validated) {
                     dirty |= 64L;
                  } else {
                     dirty |= 32L;
                  }
               }
            } else {
               validated = false;
            }
         } else {
            errorText = null;
            validated = false;
            errorVisible = false;
         }

         // 28 is bits 4, 8 and 16, the cases where the switch state may differ.
         if ((dirty & 28L) != 0L) {
            androidx.lifecycle.MutableLiveData<Boolean> enabled;
            if (viewModel != null) {
               enabled = viewModel.getEnabled();
            } else {
               enabled = null;
            }

            this.updateLiveDataRegistration(2, enabled);
            // safeUnbox turns a null Boolean into false, so a missing or unset enabled unchecks
            // the switch.
            checked = androidx.databinding.ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null);
         } else {
            checked = false;
         }
      } else {
         errorText = null;
         validated = false;
         checked = false;
         errorVisible = false;
      }

      boolean valuesChanged;
      // Bit 64 is set above only when validate() passed, so values-changed is read only then.
      if ((dirty & 64L) != 0L) {
         androidx.lifecycle.LiveData valuesChangedLiveData;
         if (viewModel != null) {
            valuesChangedLiveData = viewModel.getValuesDifferentFromPrevious();
         } else {
            valuesChangedLiveData = null;
         }

         // Slot 1 is registered only on passes where validation succeeded.
         this.updateLiveDataRegistration(1, valuesChangedLiveData);
         valuesChanged = androidx.databinding.ViewDataBinding.safeUnbox(valuesChangedLiveData != null ? (Boolean)valuesChangedLiveData.getValue() : null);
      } else {
         valuesChanged = false;
      }

      long saveDirty = dirty & 26L;
      // Parsed as (saveDirty != 0 && validated) ? valuesChanged : false; e.g. validated true but
      // values unchanged gives false, so the button is disabled.
      boolean saveEnabled = saveDirty != 0L && validated ? valuesChanged : false;
      if (saveDirty != 0L) {
         this.saveButton.setEnabled(saveEnabled);
      }

      // Bit 16 comes only from invalidateAll, so the click listeners and the switch's inverse
      // listener are attached once per full rebind.
      if ((dirty & 16L) != 0L) {
         this.saveButton.setOnClickListener(this.secondaryClickListener);
         // No user OnCheckedChangeListener is passed; the inverse listener writes the switch state
         // back to enabled.
         androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.alertSwitch, null, this.checkedListener);
         this.descriptionText.setOnClickListener(this.primaryClickListener);
      }

      if ((dirty & 28L) != 0L) {
         androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alertSwitch, checked);
      }

      if ((dirty & 25L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, errorText);
         AvatarViewsKt.setVisible(this.footerText, errorVisible);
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
         // 16 lies in every mask used in executeBindings, so a full rebind redoes each view step.
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean handled = false;
      // Slot 0 maps to bit 1, slot 1 to bit 2 and slot 2 to bit 4; LiveData changes come with
      // field id 0.
      switch (localFieldId) {
         case 0:
            androidx.lifecycle.MutableLiveData errorLiveData = (androidx.lifecycle.MutableLiveData)object;
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 1L;
                  handled = true;
               }
            }

            return handled;
         case 1:
            androidx.lifecycle.LiveData valuesChangedLiveData = (androidx.lifecycle.LiveData)object;
            return this.onChangeValuesChanged(fieldId);
         case 2:
            androidx.lifecycle.MutableLiveData checkedLiveData = (androidx.lifecycle.MutableLiveData)object;
            return this.onChangeCheckedLiveData(fieldId);
         default:
            return false;
      }
   }

   @Override
   public final void setViewModel(SignoRuleSecurityAlertEditViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 8 redoes every view step except attaching listeners, which read viewModel when they
         // fire.
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(5);
      this.requestRebind();
   }

   public final boolean onChangeCheckedLiveData(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }

      return false;
   }

   public final boolean onChangeValuesChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }

      return false;
   }

         @Override
         public boolean setVariable(int variableId, Object variable) {
             if (5 == variableId) {
                 setViewModel((SignoRuleSecurityAlertEditViewModel) variable);
                 return true;
             }
             return false;
         }
}
