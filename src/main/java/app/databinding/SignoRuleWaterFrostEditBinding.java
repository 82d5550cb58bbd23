/*
 * Binds the frost-risk water rule edit form to SignoRuleWaterFrostEditViewModel. The threshold
 * text is two-way: executeBindings pushes the view model's threshold LiveData into frostInput, and
 * thresholdChangeListener writes user edits back. Five LiveData values are observed through local
 * slots 0 to 4. onFieldChange turns a change into a dirty bit, and executeBindings reads only the
 * values whose bits are set before updating error texts, contact error visibility and the save
 * button's enabled state. A save click reaches onClick, which assembles a WaterRule from current
 * values and posts it to the view model's rule LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.CoroutineLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickListener;

import com.tordavan.epsmobile.core.model.Email;
import com.tordavan.epsmobile.core.model.Smartphone;
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto;
import com.tordavan.epsmobile.features.common.views.AvatarViewsKt;
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule;
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule;
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam;
import com.tordavan.epsmobile.features.signo.views.water.frost.SignoRuleWaterFrostEditViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;

import app.theme.FieldValidator;

public final class SignoRuleWaterFrostEditBinding extends SignoRuleWaterFrostEditBinding2 implements ClickListener.ClickCallback {

    /**
     * Slots 6 to 10 of the bindings array hold views with no binding expression; slots 0 to 5 are
     * the root and the views bound below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Writes the edited threshold text back into the view model
    public final InverseBindingListener thresholdChangeListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // getTextString reads the input's current text as a String; setting it on the
            // threshold LiveData leads onFieldChange to flag bit 0x1, so the value flows back
            // through executeBindings.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(frostInput);
            SignoRuleWaterFrostEditViewModel viewModel = SignoRuleWaterFrostEditBinding.this.viewModel;
            // With no view model or no threshold LiveData the edit is dropped instead of throwing.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelThreshold = viewModel.getThreshold();
                if (viewModelThreshold != null) {
                    viewModelThreshold.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Replaced by 0x40 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final TextInputLayout thresholdLayout;
    public final TextView mboundView4;
    public final ClickListener mboundView21;

    static {
      sViewsWithIds.put(R.id.notif_type_title, 6);
      sViewsWithIds.put(R.id.smartphones_recycler_title, 7);
      sViewsWithIds.put(R.id.smartphones_recycler, 8);
      sViewsWithIds.put(R.id.push_notifications_missing_permission_hint, 9);
      sViewsWithIds.put(R.id.emails_recycler, 10);
    }

    public SignoRuleWaterFrostEditBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the bindings array size: slot 0 the root, 1 to 5 the bound views and 6 to 10 the
        // ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private SignoRuleWaterFrostEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8 to 10 are the recyclers and hint listed in sViewsWithIds; slots 2, 3 and 5 are
        // bound views the base class keeps, while slots 1 and 4 are kept on this class below.
        super(bindingComponent, root, (RecyclerView) bindings[10], (MaterialButton) bindings[5],
                (TextView) bindings[9], (RecyclerView) bindings[8], (TextView) bindings[3],
                (TextInputEditText) bindings[2]);
        TextView notifTypeTitle = (TextView) bindings[6];
        TextView smartphonesRecyclerTitle = (TextView) bindings[7];
        saveButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        thresholdLayout = (TextInputLayout) bindings[1];
        thresholdLayout.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        subtitleText.setTag(null);
        frostInput.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Callback id 1 is the only one created, so onClick does not check sourceId.
        mboundView21 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Slot 4, the threshold validator's error LiveData, sets bit 0x10; fieldId 0 means the
     * LiveData value as a whole changed.
     */
    public final boolean onChangeThresholdError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, valuesDifferentFromPrevious, maps to bit 0x4.
     */
    public final boolean onChangeValuesDifferent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    // Builds a frost-risk water rule from the current form values and hands it to the view model
    @Override
    public final void onClick(View view, int sourceId) {
        SignoRuleWaterFrostEditViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            WaterRule viewModelRule = viewModel.getRule();
            Number viewModelRuleId;
            if (viewModelRule != null) {
                viewModelRuleId = viewModelRule.getId();
            } else {
                viewModelRuleId = null;
            }
            Object emails = viewModel.getEmails().getValue();
            Object smartphones = viewModel.getSelectedSmartphones().getValue();
            Object threshold = viewModel.getThreshold().getValue();
            // Saving needs a loaded rule id plus non-null email, smartphone and threshold values;
            // if any is missing the click does nothing.
            if (viewModelRuleId != null && emails != null && smartphones != null && threshold != null) {
                String thresholdText = (String) threshold;
                Set smartphoneSet = (Set) smartphones;
                List emailList = (List) emails;
                long ruleId = viewModelRuleId.longValue();
                androidx.lifecycle.MutableLiveData<SignoRule> ruleToSave = viewModel.getRuleLiveData();
                EmptyList emptyList = EmptyList.INSTANCE;
                Iterable emailIterable = (Iterable) emailList;
                // collectionSizeOrDefault presizes the list with the collection's size, or 10 for
                // an iterable that is not a collection.
                ArrayList emailContacts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(emailIterable, 10));
                // Each Email is converted by an external helper into an entry of the new list; the
                // selected smartphones are converted the same way below.
                for (Email email : (Iterable<Email>) emailIterable) {
                    emailContacts.add(com.google.android.gms.internal.measurement.w0_2.o(email));
                }
                Iterable smartphoneIterable = (Iterable) smartphoneSet;
                ArrayList smartphoneContacts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(smartphoneIterable, 10));
                for (Smartphone smartphone : (Iterable<Smartphone>) smartphoneIterable) {
                    smartphoneContacts.add(androidx.activity.v_2.M(smartphone));
                }
                SignoWaterTypeDto waterType = SignoWaterTypeDto.FROST_RISK;
                // The threshold goes in as the text the user typed, as the single THRESHOLD
                // parameter; it is not parsed here.
                List params = kotlin.collections.CollectionsKt.listOf(new NotificationParam(NotificationParam.Key.THRESHOLD, thresholdText));
                // The rule keeps its id, takes an empty first list and is tagged FROST_RISK;
                // setValue must run on the main thread, which a click handler does.
                ruleToSave.setValue(new WaterRule(ruleId, emptyList, emailContacts, smartphoneContacts, waterType, params));
            }
        }
    }

    // Dirty bits: 0x1 threshold text, 0x2 form validity, 0x4 values changed, 0x8 contact error,
    // 0x10 threshold error, 0x20 view model, 0x40 full rebind
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so a change flagged during this pass lands
        // in the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SignoRuleWaterFrostEditViewModel viewModel = this.viewModel;
        String viewModelThresholdValue;
        String viewModelThresholdError;
        boolean contactErrorVisible;
        boolean viewModelIsFormValidValue;
        String viewModelAnyContactError;
        // 0x7f covers bits 0x1 to 0x40, so any flagged change enters this block; with none set
        // every value stays null or false.
        if ((0x7fL & dirtyFlags) != 0L) {
            // 0x61 is the threshold text, a new view model or a full rebind; re-registering slot 0
            // swaps the observed LiveData, so a replaced view model's threshold stops feeding this
            // binding.
            if ((dirtyFlags & 0x61L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> viewModelThreshold;
                if (viewModel != null) {
                    viewModelThreshold = viewModel.getThreshold();
                } else {
                    viewModelThreshold = null;
                }
                updateLiveDataRegistration(0, viewModelThreshold);
                if (viewModelThreshold != null) {
                    viewModelThresholdValue = viewModelThreshold.getValue();
                } else {
                    viewModelThresholdValue = null;
                }
            } else {
                viewModelThresholdValue = null;
            }
            // 0x70 is the threshold error, a new view model or a full rebind.
            if ((dirtyFlags & 0x70L) != 0L) {
                FieldValidator viewModelThresholdValidator;
                if (viewModel != null) {
                    viewModelThresholdValidator = viewModel.getThresholdTemperaturesValidator();
                } else {
                    viewModelThresholdValidator = null;
                }
                androidx.lifecycle.MutableLiveData thresholdErrorData;
                if (viewModelThresholdValidator != null) {
                    thresholdErrorData = viewModelThresholdValidator.error;
                } else {
                    thresholdErrorData = null;
                }
                updateLiveDataRegistration(4, thresholdErrorData);
                if (thresholdErrorData != null) {
                    viewModelThresholdError = (String) thresholdErrorData.getValue();
                } else {
                    viewModelThresholdError = null;
                }
            } else {
                viewModelThresholdError = null;
            }
            // 0x66 covers form validity, changed values, a new view model and a full rebind, which
            // are the inputs of the save button's enabled state.
            long formValidFlags = dirtyFlags & 0x66L;
            // Starts true and falls to false when the contact error is null or not recomputed, so
            // the error views show only when there is an error text.
            contactErrorVisible = true;
            if (formValidFlags != 0L) {
                androidx.lifecycle.MediatorLiveData<Boolean> viewModelIsFormValid;
                if (viewModel != null) {
                    viewModelIsFormValid = viewModel.isFormValidMediator();
                } else {
                    viewModelIsFormValid = null;
                }
                updateLiveDataRegistration(1, viewModelIsFormValid);
                // safeUnbox maps a null Boolean to false, so an unset form-validity value counts
                // as invalid.
                viewModelIsFormValidValue = safeUnbox(viewModelIsFormValid != null ? viewModelIsFormValid.getValue() : null);
                if (formValidFlags != 0L) {
                    // Bits 0x100 and 0x80 exist only inside this pass; 0x100 marks a valid form
                    // and is what lets valuesDifferentFromPrevious be read below.
                    if (viewModelIsFormValidValue) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                viewModelIsFormValidValue = false;
            }
            // 0x68 is the contact error, a new view model or a full rebind.
            if ((dirtyFlags & 0x68L) != 0L) {
                FieldValidator viewModelAnyContactValidator;
                if (viewModel != null) {
                    viewModelAnyContactValidator = viewModel.getAnyContactNotifValidator();
                } else {
                    viewModelAnyContactValidator = null;
                }
                androidx.lifecycle.MutableLiveData anyContactErrorData;
                if (viewModelAnyContactValidator != null) {
                    anyContactErrorData = viewModelAnyContactValidator.error;
                } else {
                    anyContactErrorData = null;
                }
                updateLiveDataRegistration(3, anyContactErrorData);
                if (anyContactErrorData != null) {
                    viewModelAnyContactError = (String) anyContactErrorData.getValue();
                } else {
                    viewModelAnyContactError = null;
                }
                if (viewModelAnyContactError == null) {
                    contactErrorVisible = false;
                }
            } else {
                viewModelAnyContactError = null;
                contactErrorVisible = false;
            }
        } else {
            viewModelThresholdValue = null;
            viewModelThresholdError = null;
            viewModelAnyContactError = null;
            viewModelIsFormValidValue = false;
            contactErrorVisible = false;
        }
        boolean viewModelValuesDifferentFromPreviousValue;
        // Only a valid form reads and observes valuesDifferentFromPrevious; for an invalid form
        // slot 2 is not re-registered in this pass and the value counts as false.
        if ((0x100L & dirtyFlags) != 0L) {
            androidx.lifecycle.LiveData viewModelValuesDifferentFromPrevious;
            if (viewModel != null) {
                viewModelValuesDifferentFromPrevious = viewModel.getValuesDifferentFromPrevious();
            } else {
                viewModelValuesDifferentFromPrevious = null;
            }
            updateLiveDataRegistration(2, viewModelValuesDifferentFromPrevious);
            viewModelValuesDifferentFromPreviousValue = safeUnbox(viewModelValuesDifferentFromPrevious != null
                    ? (Boolean) viewModelValuesDifferentFromPrevious.getValue() : null);
        } else {
            viewModelValuesDifferentFromPreviousValue = false;
        }
        // the save button is enabled only for a valid form whose values changed
        long enableFlags = 0x66L & dirtyFlags;
        // Example: the first pass has flags 0x40; with isFormValid true and valuesDifferent false
        // the button is disabled, and once an edit makes valuesDifferent true, bit 0x4 starts a
        // pass that enables it.
        if (enableFlags == 0L || !viewModelIsFormValidValue) {
            viewModelValuesDifferentFromPreviousValue = false;
        }
        if (enableFlags != 0L) {
            saveButton.setEnabled(viewModelValuesDifferentFromPreviousValue);
        }
        // Only a full rebind attaches the click listener and the text watcher, so they are not
        // re-set on every change.
        if ((0x40L & dirtyFlags) != 0L) {
            saveButton.setOnClickListener(mboundView21);
            // Passing thresholdChangeListener as the last argument makes each text change in
            // frostInput call it, the write-back half of the two-way binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(frostInput, null, null, null, thresholdChangeListener);
        }
        if ((0x70L & dirtyFlags) != 0L) {
            thresholdLayout.setError(viewModelThresholdError);
        }
        // The same contact error text and visibility go to both mboundView4 and subtitleText.
        if ((0x68L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView4, viewModelAnyContactError);
            AvatarViewsKt.setVisible(mboundView4, contactErrorVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, viewModelAnyContactError);
            AvatarViewsKt.setVisible(subtitleText, contactErrorVisible);
        }
        // Also runs after the user types, since the write-back sets bit 0x1; the text set then
        // equals what the listener stored.
        if ((dirtyFlags & 0x61L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(frostInput, viewModelThresholdValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, the full-rebind bit, which makes the next executeBindings read every
            // value and attach the listeners.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot numbers follow the updateLiveDataRegistration calls: 0 threshold, 1 form validity,
        // 2 changed values, 3 contact error, 4 threshold error; an unknown slot reports no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        androidx.lifecycle.MutableLiveData thresholdError = (androidx.lifecycle.MutableLiveData) object;
                        return onChangeThresholdError(fieldId);
                    }
                    androidx.lifecycle.MutableLiveData anyContactError = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeContactError(fieldId);
                }
                androidx.lifecycle.LiveData valuesDifferent = (androidx.lifecycle.LiveData) object;
                return onChangeValuesDifferent(fieldId);
            }
            androidx.lifecycle.MediatorLiveData isFormValid = (androidx.lifecycle.MediatorLiveData) object;
            return onChangeFormValid(fieldId);
        }
        androidx.lifecycle.MutableLiveData threshold = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(SignoRuleWaterFrostEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is in each value mask of executeBindings, so a new view model makes every
            // value be re-read and re-observed.
            mDirtyFlags |= 0x20L;
        }
        // 5 is the view model's variable id, also the one setVariable accepts.
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Slot 3, the contact validator's error LiveData, maps to bit 0x8.
     */
    public final boolean onChangeContactError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the form-validity mediator, maps to bit 0x2.
     */
    public final boolean onChangeFormValid(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            if (5 == variableId) {
                setViewModel((SignoRuleWaterFrostEditViewModel) variable);
                return true;
            }
            return false;
        }
}
