/*
 * Binds the notification-rule edit screen to its view model. executeBindings reads up to seven
 * LiveData and StateFlow sources, registering each in its own observer slot 0–6, and pushes their
 * values into texts, visibility, the switch's checked and enabled state, and the save button's
 * enabled state. A change in any source comes back through onFieldChange, which sets that slot's
 * dirty bit and asks for another pass. The switch is two-way through checkedChangeListener. The
 * save button calls onClick, which builds a new rule from the current values and posts it to the
 * view model's rule source.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.CoroutineLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.core.model.Email;
import com.tordavan.epsmobile.core.model.PhoneNumber;
import com.tordavan.epsmobile.core.model.Smartphone;
import com.tordavan.epsmobile.features.common.views.AvatarViewsKt;
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule;
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule;
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule;
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoSingleNotificationRule;
import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule;
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam;
import com.tordavan.epsmobile.features.signo.views.notifications.SignoRuleNotificationEditFragmentArgs;
import com.tordavan.epsmobile.features.signo.views.notifications.SignoRuleNotificationEditViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.mapper.PhoneNumberMappingKt;
import app.theme.FieldValidator;
import callback.ClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SignoRuleNotificationEditBinding2 extends SignoRuleNotificationEditBinding implements ClickListener.ClickCallback {

    /**
     * Lists the untagged views, which follow the nine tagged views (slots 0–8) in the 14-slot
     * array that mapBindings fills.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    // Writes the switch state back to the view model.
    public final androidx.databinding.InverseBindingListener checkedChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Runs when the switch is toggled; the value goes into the same LiveData that
            // executeBindings watches in slot 5 and feeds to setChecked, so the write triggers one
            // more pass that finds the switch already matching.
            boolean checked = enabledSwitch.isChecked();
            SignoRuleNotificationEditViewModel viewModel = SignoRuleNotificationEditBinding2.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> notificationsEnabled = viewModel.isLoading();
                // Without a view model or its LiveData the toggle is not stored anywhere.
                if (notificationsEnabled != null) {
                    notificationsEnabled.setValue(checked);
                }
            }
        }
    };

    /**
     * Bits 0x1–0x40 mark a change in observer slots 0–6, 0x80 a new view model and 0x100
     * invalidateAll. 0x200/0x400 record an invalid/valid form and 0x800/0x1000 a false/true
     * phone-number flag during a pass. The initial -1 keeps hasPendingBindings true until the
     * constructor narrows the flags.
     */
    public long dirtyFlags = -1L;

    /**
     * Listener for the save button with source id 1; a click calls back into onClick.
     */
    public final ClickListener clickCallback;

    static {
        viewIdToIndex.put(R.id.smartphones_recycler_title, 9);
        viewIdToIndex.put(R.id.smartphones_recycler, 10);
        viewIdToIndex.put(R.id.push_notifications_missing_permission_hint, 11);
        viewIdToIndex.put(R.id.emails_recycler_title, 12);
        viewIdToIndex.put(R.id.emails_recycler, 13);
    }

    public SignoRuleNotificationEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the slot count: nine tagged views plus the five ids listed above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdToIndex));
    }

    private SignoRuleNotificationEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (RecyclerView) bindings[13],
                (TextView) bindings[7],
                (MaterialButton) bindings[8],
                (SwitchCompat) bindings[2],
                (RecyclerView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[11],
                (TextView) bindings[1],
                (RecyclerView) bindings[10],
                (TextView) bindings[3]
        );
        // Clears the layout tags mapBindings used to find these views; root then records this
        // binding under R.id.dataBinding.
        this.titleText.setTag(null);
        this.saveButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.enabledSwitch.setTag(null);
        this.phoneNumbersList.setTag(null);
        this.smartphoneInfoText.setTag(null);
        this.ruleTypeTitleText.setTag(null);
        this.anyContactText.setTag(null);
        this.footerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickCallback = new ClickListener(this, 1);
        // Replaces the all-ones flags with 0x100, so the first pass reads every source and
        // installs the listeners.
        invalidateAll();
    }

    public final boolean onRuleChange(int fieldId) {
        // fieldId 0 is the whole-value change that LiveData and StateFlow observers report. Any
        // other id returns false, so no rebind is requested; the same holds for each handler
        // below.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onNotificationsEnabledChange(int fieldId) {
        // Slot 5 maps to bit 0x20, part of the mask 0x1a0 that sets the switch's checked state.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onFormValidChange(int fieldId) {
        // Slot 3 maps to bit 0x8, part of the mask 0x198 that covers the form-valid flag and the
        // save button.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onSaveAllowedChange(int fieldId) {
        // Slot 4 maps to bit 0x10, also inside the save-button mask 0x198.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    // Builds a rule of the current rule's type from the edited values and hands it to the view model.
    @Override
    public final void onClick(View view, int sourceId) {
        SignoRuleNotificationEditViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            Object enabledValue = viewModel.isLoading().getValue();
            Object phoneNumbersValue = viewModel.getPhoneNumbers().getValue();
            Object emailsValue = viewModel.getEmails().getValue();
            Object smartphonesValue = viewModel.getSelectedSmartphones().getValue();
            // The click is a no-op unless all four inputs have values: enabled flag, phone
            // numbers, emails and selected smartphones.
            if (enabledValue != null && phoneNumbersValue != null && emailsValue != null && smartphonesValue != null) {
                Set smartphones = (Set) smartphonesValue;
                List emails = (List) emailsValue;
                List phoneNumbers = (List) phoneNumbersValue;
                Boolean enabled = (Boolean) enabledValue;
                // The current rule's class picks which rule to build; the id comes from the
                // fragment arguments, not from that rule.
                SignoSingleNotificationRule rule = (SignoSingleNotificationRule) viewModel.getRuleFlow().getValue();
                androidx.lifecycle.MutableLiveData ruleToSave = viewModel.getRuleSource();
                boolean isIpLinkRule = rule instanceof IpLinkRule;
                SignoRuleNotificationEditFragmentArgs args = viewModel.getRuleKey();
                Object updatedRule;
                // Each branch maps emails, phone numbers and smartphones into new lists, one entry
                // per input item, presized with collectionSizeOrDefault, which gives the input's
                // size for a collection and 10 otherwise.
                if (isIpLinkRule) {
                    long id = args.getRuleId();
                    Iterable emailItems = (Iterable) emails;
                    ArrayList emailEntries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(emailItems, 10));
                    for (Email email : (Iterable<Email>) emailItems) {
                        emailEntries.add(com.google.android.gms.internal.measurement.w0_2.o(email));
                    }
                    Iterable phoneNumberItems = (Iterable) phoneNumbers;
                    ArrayList phoneNumberEntries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(phoneNumberItems, 10));
                    for (PhoneNumber number : (Iterable<PhoneNumber>) phoneNumberItems) {
                        phoneNumberEntries.add(PhoneNumberMappingKt.toEntity(number));
                    }
                    Iterable smartphoneItems = (Iterable) smartphones;
                    ArrayList smartphoneEntries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(smartphoneItems, 10));
                    for (Smartphone smartphone : (Iterable<Smartphone>) smartphoneItems) {
                        smartphoneEntries.add(androidx.activity.v_2.M(smartphone));
                    }
                    // The constructor takes phone numbers before emails, the reverse of the order
                    // in which the lists are built.
                    updatedRule = new IpLinkRule(id, enabled.booleanValue(), phoneNumberEntries, emailEntries, smartphoneEntries);
                } else if (rule instanceof ShutterLinkRule) {
                    long id = args.getRuleId();
                    Iterable emailItems = (Iterable) emails;
                    ArrayList emailEntries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(emailItems, 10));
                    for (Email email : (Iterable<Email>) emailItems) {
                        emailEntries.add(com.google.android.gms.internal.measurement.w0_2.o(email));
                    }
                    Iterable phoneNumberItems = (Iterable) phoneNumbers;
                    ArrayList phoneNumberEntries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(phoneNumberItems, 10));
                    for (PhoneNumber number : (Iterable<PhoneNumber>) phoneNumberItems) {
                        phoneNumberEntries.add(PhoneNumberMappingKt.toEntity(number));
                    }
                    Iterable smartphoneItems = (Iterable) smartphones;
                    ArrayList smartphoneEntries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(smartphoneItems, 10));
                    for (Smartphone smartphone : (Iterable<Smartphone>) smartphoneItems) {
                        smartphoneEntries.add(androidx.activity.v_2.M(smartphone));
                    }
                    // A shutter-link rule also carries its notification parameters, copied from
                    // the current rule.
                    List<NotificationParam> params = ((ShutterLinkRule) rule).getNotificationParams();
                    updatedRule = new ShutterLinkRule(id, enabled.booleanValue(), phoneNumberEntries, emailEntries, smartphoneEntries, params);
                } else if (rule instanceof TechnicalDefectRule) {
                    long id = args.getRuleId();
                    Iterable emailItems = (Iterable) emails;
                    ArrayList emailEntries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(emailItems, 10));
                    for (Email email : (Iterable<Email>) emailItems) {
                        emailEntries.add(com.google.android.gms.internal.measurement.w0_2.o(email));
                    }
                    Iterable phoneNumberItems = (Iterable) phoneNumbers;
                    ArrayList phoneNumberEntries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(phoneNumberItems, 10));
                    for (PhoneNumber number : (Iterable<PhoneNumber>) phoneNumberItems) {
                        phoneNumberEntries.add(PhoneNumberMappingKt.toEntity(number));
                    }
                    Iterable smartphoneItems = (Iterable) smartphones;
                    ArrayList smartphoneEntries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(smartphoneItems, 10));
                    for (Smartphone smartphone : (Iterable<Smartphone>) smartphoneItems) {
                        smartphoneEntries.add(androidx.activity.v_2.M(smartphone));
                    }
                    // Built from the same edited values as the IP link rule, with no extra fields.
                    updatedRule = new TechnicalDefectRule(id, enabled.booleanValue(), phoneNumberEntries, emailEntries, smartphoneEntries);
                } else {
                    // A null rule or any other rule type posts null to the rule source.
                    updatedRule = null;
                }
                // LiveData.setValue must run on the main thread, which holds here because onClick
                // comes from a view click.
                ruleToSave.setValue(updatedRule);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change marked during this pass lands
        // in the fresh field and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SignoRuleNotificationEditViewModel viewModel = this.viewModel;
        String title;
        boolean phoneNumbersVisible;
        boolean switchEnabled;
        boolean formValid;
        boolean notificationsEnabled;
        FieldValidator validator;
        androidx.lifecycle.MutableLiveData errorLiveData;
        String error;
        boolean hasError;
        // 0x1ff covers all seven slot bits plus setViewModel and invalidateAll; when none is set,
        // every value takes its default in the else branch.
        if ((0x1ffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> titleLiveData;
                if (viewModel != null) {
                    titleLiveData = viewModel.getRuleTypeTitle();
                } else {
                    titleLiveData = null;
                }
                // Registering slot 0 replaces the observer left on any earlier LiveData, and null
                // removes it, so after a view-model change the old sources stop triggering
                // rebinds.
                updateLiveDataRegistration(0, titleLiveData);
                if (titleLiveData != null) {
                    title = titleLiveData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // Mask 0x1c2 also includes the validator-error bit 0x40, because the hint visibility
            // computed below depends on both values.
            long phoneNumbersFlags = dirtyFlags & 0x1c2L;
            if (phoneNumbersFlags != 0L) {
                androidx.lifecycle.MutableLiveData<Boolean> phoneNumbersVisibleLiveData;
                if (viewModel != null) {
                    phoneNumbersVisibleLiveData = viewModel.getHasPhoneNumbers();
                } else {
                    phoneNumbersVisibleLiveData = null;
                }
                updateLiveDataRegistration(1, phoneNumbersVisibleLiveData);
                phoneNumbersVisible = androidx.databinding.ViewDataBinding.safeUnbox(phoneNumbersVisibleLiveData != null ? phoneNumbersVisibleLiveData.getValue() : null);
                if (phoneNumbersFlags != 0L) {
                    if (phoneNumbersVisible) {
                        // 0x1000 makes the validator error get read further down even when its own
                        // bits are clear; 0x800 needs no further work.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                phoneNumbersVisible = false;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                kotlinx.coroutines.flow.StateFlow ruleFlow;
                if (viewModel != null) {
                    ruleFlow = viewModel.getRuleFlow();
                } else {
                    ruleFlow = null;
                }
                try {
                    // A StateFlow source is registered through ViewDataBindingKtx; its changes
                    // reach onFieldChange as slot 2.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, ruleFlow);
                } finally {
                }
                SignoRule rule;
                if (ruleFlow != null) {
                    rule = (SignoSingleNotificationRule) ruleFlow.getValue();
                } else {
                    rule = null;
                }
                // The switch stays disabled for technical defect rules.
                if ((rule != null ? rule.getType() : null) != SignoRule.Type.TECHNICAL_DEFECT) {
                    // Also taken when the rule or its type is null, which leaves the switch
                    // enabled.
                    switchEnabled = true;
                } else {
                    switchEnabled = false;
                }
            } else {
                switchEnabled = false;
            }
            long formValidFlags = dirtyFlags & 0x198L;
            if (formValidFlags != 0L) {
                androidx.lifecycle.MediatorLiveData<Boolean> formValidLiveData;
                if (viewModel != null) {
                    formValidLiveData = viewModel.isFormValidMediator();
                } else {
                    formValidLiveData = null;
                }
                updateLiveDataRegistration(3, formValidLiveData);
                formValid = androidx.databinding.ViewDataBinding.safeUnbox(formValidLiveData != null ? formValidLiveData.getValue() : null);
                if (formValidFlags != 0L) {
                    if (formValid) {
                        // 0x400 is the only way the save-allowed source below gets read; 0x200
                        // records an invalid form.
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                formValid = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                androidx.lifecycle.MutableLiveData<Boolean> notificationsEnabledLiveData;
                if (viewModel != null) {
                    notificationsEnabledLiveData = viewModel.isLoading();
                } else {
                    notificationsEnabledLiveData = null;
                }
                updateLiveDataRegistration(5, notificationsEnabledLiveData);
                notificationsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(notificationsEnabledLiveData != null ? notificationsEnabledLiveData.getValue() : null);
            } else {
                notificationsEnabled = false;
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                if (viewModel != null) {
                    validator = viewModel.getAnyContactNotifValidator();
                } else {
                    validator = null;
                }
                if (validator != null) {
                    errorLiveData = validator.error;
                } else {
                    errorLiveData = null;
                }
                updateLiveDataRegistration(6, errorLiveData);
                if (errorLiveData != null) {
                    error = (String) errorLiveData.getValue();
                } else {
                    error = null;
                }
                // Any non-null string counts as an error, including an empty one.
                if (error != null) {
                    hasError = true;
                } else {
                    hasError = false;
                }
            } else {
                validator = null;
                errorLiveData = null;
                error = null;
                hasError = false;
            }
        } else {
            // With no relevant bits everything defaults to null or false, and each view update
            // below is skipped because its mask does not match.
            title = null;
            formValid = false;
            phoneNumbersVisible = false;
            switchEnabled = false;
            notificationsEnabled = false;
            validator = null;
            errorLiveData = null;
            error = null;
            hasError = false;
        }
        boolean saveAllowed;
        // Runs only after a valid form, so with an invalid form the save-allowed LiveData is
        // neither read nor registered again in this pass.
        if ((dirtyFlags & 0x400L) != 0L) {
            androidx.lifecycle.LiveData saveAllowedLiveData;
            if (viewModel != null) {
                saveAllowedLiveData = viewModel.getValuesDifferentFromPrevious();
            } else {
                saveAllowedLiveData = null;
            }
            updateLiveDataRegistration(4, saveAllowedLiveData);
            saveAllowed = androidx.databinding.ViewDataBinding.safeUnbox(saveAllowedLiveData != null ? (Boolean) saveAllowedLiveData.getValue() : null);
        } else {
            saveAllowed = false;
        }
        // Example: only slot 1 changed, to true (bit 0x2). 0x1c0 is clear, so the error was left
        // null above, and this block reads the validator error so the hint visibility below uses
        // the current text.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (viewModel != null) {
                validator = viewModel.getAnyContactNotifValidator();
            }
            if (validator != null) {
                errorLiveData = validator.error;
            }
            updateLiveDataRegistration(6, errorLiveData);
            if (errorLiveData != null) {
                error = (String) errorLiveData.getValue();
            }
            hasError = error != null;
        }
        // 0x198 is the same mask that produced formValid, so a pass that touched neither the
        // form-valid nor the save-allowed source leaves the button as it was.
        long saveButtonFlags = 0x198L & dirtyFlags;
        // Saving needs both a valid form and the view model's permission.
        if (saveButtonFlags == 0L || !formValid) {
            // Example: form valid and values different leaves saveAllowed true; form invalid
            // forces false without reading the other source.
            saveAllowed = false;
        }
        long phoneNumbersErrorFlags = dirtyFlags & 0x1c2L;
        // Example: phone-number flag true and error text present shows smartphoneInfoText; either
        // one false hides it.
        boolean showPhoneNumbersError = phoneNumbersErrorFlags != 0L && phoneNumbersVisible && hasError;
        if ((dirtyFlags & 0x1c0L) != 0L) {
            // The error text goes to titleText, smartphoneInfoText and footerText. titleText and
            // footerText are shown only while an error exists, and smartphoneInfoText visibility
            // is set further down.
            TextViewBindingAdapter.setText(this.titleText, error);
            AvatarViewsKt.setVisible(this.titleText, hasError);
            TextViewBindingAdapter.setText(this.smartphoneInfoText, error);
            TextViewBindingAdapter.setText(this.footerText, error);
            AvatarViewsKt.setVisible(this.footerText, hasError);
        }
        if (saveButtonFlags != 0L) {
            this.saveButton.setEnabled(saveAllowed);
        }
        if ((0x100L & dirtyFlags) != 0L) {
            // Bit 0x100 comes only from invalidateAll and the initial value, so the listeners are
            // installed on the first pass and not again on data changes.
            this.saveButton.setOnClickListener(clickCallback);
            CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, null, checkedChangeListener);
        }
        if ((0x1a0L & dirtyFlags) != 0L) {
            // The adapter calls setChecked only when the state differs, so echoing a value the
            // user just toggled does not fire the listener again.
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, notificationsEnabled);
        }
        if ((0x184L & dirtyFlags) != 0L) {
            this.enabledSwitch.setEnabled(switchEnabled);
        }
        if ((0x182L & dirtyFlags) != 0L) {
            // phoneNumbersList and ruleTypeTitleText follow only the phone-number flag; their mask
            // leaves out 0x40 because error changes do not affect them.
            AvatarViewsKt.setVisible(this.phoneNumbersList, phoneNumbersVisible);
            AvatarViewsKt.setVisible(this.ruleTypeTitleText, phoneNumbersVisible);
        }
        if (phoneNumbersErrorFlags != 0L) {
            AvatarViewsKt.setVisible(this.smartphoneInfoText, showPhoneNumbersError);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            // anyContactText shows the rule-type title from slot 0, or null when there is no view
            // model.
            TextViewBindingAdapter.setText(this.anyContactText, title);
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
            // 0x100 is in every mask, so the next pass re-reads every source and reinstalls the
            // listeners; pending bits are overwritten, but 0x100 already selects every update they
            // would.
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Each case number matches the slot index passed to the registration calls in
        // executeBindings; returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                {
                    // Slot 0, the rule-type title, maps to bit 0x1, which feeds anyContactText
                    // through mask 0x181.
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 1L;
                            changed = true;
                        }
                    }
                    return changed;
                }
            case 1:
                return onPhoneNumbersVisibleChange(fieldId);
            case 2:
                return onRuleChange(fieldId);
            case 3:
                return onFormValidChange(fieldId);
            case 4:
                return onSaveAllowedChange(fieldId);
            case 5:
                return onNotificationsEnabledChange(fieldId);
            case 6:
                return onValidatorErrorChange(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(SignoRuleNotificationEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every value mask, so the next pass fetches each source from the new view
            // model and moves every observer slot onto it.
            dirtyFlags |= 0x80L;
        }
        // 5 is this layout's id for the viewModel variable, the same id setVariable matches.
        notifyPropertyChanged(5);
        requestRebind();
    }

    public final boolean onValidatorErrorChange(int fieldId) {
        // Slot 6, the validator's error LiveData, maps to bit 0x40, used by both the error-text
        // mask 0x1c0 and the hint mask 0x1c2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onPhoneNumbersVisibleChange(int fieldId) {
        // Slot 1, the phone-number flag, maps to bit 0x2, part of masks 0x1c2 and 0x182.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            // Returns false for any other variable id so the caller knows it was not handled.
            if (5 == variableId) {
                setViewModel((SignoRuleNotificationEditViewModel) variable);
                return true;
            }
            return false;
        }
}
