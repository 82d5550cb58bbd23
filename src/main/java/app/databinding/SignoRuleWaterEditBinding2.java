/*
 * Binds the water rule edit screen to SignoRuleWaterEditViewModel. It watches nine LiveData values
 * of the model, records each change as a bit in mDirtyFlags, and in executeBindings recomputes
 * only the view properties whose bits are set. Selections in the two dropdowns and clicks on the
 * two time inputs and the action button come back through numbered listeners into onItemSelected
 * and onClick, which write into the view model. A save click assembles a WaterRule from the
 * current selections and posts it on the model's saving trigger. The constructor ends with
 * invalidateAll, so the first pass attaches the listeners and reads every value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.v_2;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.DateUtils2;
import app.theme.FieldValidator;

import com.tordavan.epsmobile.core.model.Email;
import com.tordavan.epsmobile.core.model.Smartphone;
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto;
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto;
import com.tordavan.epsmobile.features.common.views.AvatarViewsKt;
import com.tordavan.epsmobile.features.common.views.SignoLabelsKt;
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule;
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam;
import com.tordavan.epsmobile.features.signo.views.SignoBindingAdaptersKt;
import com.tordavan.epsmobile.features.signo.views.water.SignoRuleWaterEditViewModel;
import com.tordavan.protection24.R;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callback.ClickListener;
import callback.ItemClickHandler;

import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

/**
 * Implements both listener callback interfaces so that one object receives every item selection
 * and click, told apart by the source id each listener was built with.
 */
public final class SignoRuleWaterEditBinding2 extends SignoRuleWaterEditBinding implements ItemClickHandler.Listener, ClickListener.ClickCallback {
    /**
     * Maps the ids of views that carry no binding expression to their slots, 10 to 14, in the
     * array that mapBindings fills; slots 0 to 9 hold the tagged, bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener mCancelClickListener;
    public final ClickListener mDeleteClickListener;
    public final ItemClickHandler mPeriodSelectedListener;
    public final ItemClickHandler mWaterTypeSelectedListener;
    public final ClickListener mSaveClickListener;
    /**
     * Bit set of pending work, guarded by synchronized(this). It starts at -1, with all bits set,
     * and the constructor's invalidateAll then replaces it with 0x400.
     */
    public long mDirtyFlags = -1L;
    public final TextInputLayout startHourLayout;
    public final TextInputLayout dayLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.notif_type_title, 10);
        sparseIntArray.put(R.id.smartphones_recycler_title, 11);
        sparseIntArray.put(R.id.smartphones_recycler, 12);
        sparseIntArray.put(R.id.push_notifications_missing_permission_hint, 13);
        sparseIntArray.put(R.id.emails_recycler, 14);
    }

    public SignoRuleWaterEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the views array: ten tagged views plus the five entries of
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private SignoRuleWaterEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The ten views handed to the parent become its public fields. The indices come from the
        // layout, so reordering them here would put a view of the wrong type or role into a field.
        super(bindingComponent, root,
                (RecyclerView) views[14],
                (TextView) views[8],
                (MaterialButton) views[9],
                (AppCompatAutoCompleteTextView) views[4],
                (TextInputEditText) views[5],
                (TextInputEditText) views[6],
                (TextView) views[13],
                (RecyclerView) views[12],
                (TextView) views[7],
                (AppCompatAutoCompleteTextView) views[2]);
        TextView notifTypeTitle = (TextView) views[10];
        TextView smartphonesRecyclerTitle = (TextView) views[11];
        // Each bound view's tag is cleared once the view is held in its field.
        this.waterRangeTitle.setTag(null);
        this.waterActionButton.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        this.dayLayout = (TextInputLayout) views[1];
        this.dayLayout.setTag(null);
        this.startHourLayout = (TextInputLayout) views[3];
        this.startHourLayout.setTag(null);
        this.waterUnitDropdown.setTag(null);
        this.minInput.setTag(null);
        this.maxInput.setTag(null);
        this.waterTypeHint.setTag(null);
        this.waterTypeDropdown.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets lookups such as
        // DataBindingUtil.getBinding return this object for the view.
        root.setTag(R.id.dataBinding, this);
        // Source ids 1 and 2 route to onItemSelected and 3 to 5 route to onClick; they must match
        // the cases there.
        this.mPeriodSelectedListener = new ItemClickHandler(this, 1);
        this.mDeleteClickListener = new ClickListener(this, 3);
        this.mWaterTypeSelectedListener = new ItemClickHandler(this, 2);
        this.mCancelClickListener = new ClickListener(this, 4);
        this.mSaveClickListener = new ClickListener(this, 5);
        // Marks a full rebind, so the first executeBindings attaches the listeners and reads every
        // observed value.
        invalidateAll();
    }

    /**
     * Assigns 0x400 rather than ORing it in. Bit 0x400 appears in every mask in executeBindings,
     * so on its own it recomputes every view property and attaches the listeners, and any other
     * bits would add nothing.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is set, including after a view model swap that has not yet been
        // bound.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                LiveData liveData = (LiveData) object;
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                            changed = true;
                    }
                }
                return changed;
            }
            case 1 : {
                MediatorLiveData liveData = (MediatorLiveData) object;
                // Slots 1 to 8 each delegate to one method that sets the bit 1 << slot; for
                // example, slot 3 sets 0x8.
                return onChangeEnabled(fieldId);
            }
            case 2 : {
                LiveData liveData = (LiveData) object;
                return onChangeWaterType(fieldId);
            }
            case 3 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeEmailList(fieldId);
            }
            case 4 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeTypeError(fieldId);
            }
            case 5 : {
                LiveData liveData = (LiveData) object;
                return onChangeSelectedPeriod(fieldId);
            }
            case 6 : {
                LiveData liveData = (LiveData) object;
                return onChangeBeginHour(fieldId);
            }
            case 7 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeDescriptionError(fieldId);
            }
            case 8 : {
                LiveData liveData = (LiveData) object;
                return onChangeSaveEnabled(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWaterType(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the error LiveData of getAnyContactNotifValidator(), not a list of emails.
     */
    public final boolean onChangeEmailList(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTypeError(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectedPeriod(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBeginHour(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescriptionError(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 lies inside mask 0x702, so a has-changes update also re-reads form validity before
     * the button's enabled state is recomputed.
     */
    public final boolean onChangeSaveEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model and sets 0x200 so that every model-derived value is read again. It then
     * notifies observers of variable id 5, the same id setVariable accepts.
     */
    @Override
    public final void setViewModel(SignoRuleWaterEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    // Dirty bits: 0x1..0x100 observed LiveData, 0x200 view model, 0x400 full rebind,
    // 0x800/0x1000 whether the save state has to be read.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock before any work, so a change arriving
        // mid-pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SignoRuleWaterEditViewModel viewModel = this.viewModel;
        String descriptionErrorValue;
        String endHourText;
        String periodText;
        String waterTypeText;
        List<SignoWaterTypeDto> waterTypesValue;
        boolean descriptionErrorIsNotNull;
        String typeErrorValue;
        boolean emailsErrorIsNotNull;
        String emailsErrorValue;
        boolean typeErrorIsNotNull;
        List<SignoPeriodDto> periodsValue;
        boolean dayEnabledValue;
        boolean enabledEnabled;
        String beginHourText;
        // 0x7ff covers every stored bit, 0x1 to 0x400. If none is set, all locals take the
        // defaults in the else branch and no view is touched, since each later check needs one of
        // these bits.
        if ((0x7ffL & dirtyFlags) != 0L) {
            // Mask 0x601 means end time, view model or full rebind; for example, flags of 0x1
            // alone recompute only the end-hour text shown in maxInput.
            if ((dirtyFlags & 0x601L) != 0L) {
                MutableLiveData<Long> endHourValue;
                if (viewModel != null) {
                    endHourValue = viewModel.getEndTime();
                } else {
                    endHourValue = null;
                }
                // Registering under slot 0 moves the observer to the current LiveData, or removes
                // it when the model is null, so slot 0 in onFieldChange then refers to this value.
                updateLiveDataRegistration(0, endHourValue);
                // A null LiveData or null value unboxes to 0L, so a missing end time is still
                // formatted, as time 0.
                long endHour = safeUnbox(endHourValue != null ? endHourValue.getValue() : null);
                TimeZone timeZone = DateUtils2.utcTimeZone;
                endHourText = DateUtils2.formatUtcTime(endHour);
            } else {
                endHourText = null;
            }
            // The rule's newness and the two option lists are read once per model swap or full
            // rebind. They are not observed, so later changes to them reach the views only after
            // another 0x200 or 0x400.
            if ((dirtyFlags & 0x600L) != 0L && viewModel != null) {
                dayEnabledValue = viewModel.isNewRule();
                periodsValue = viewModel.getOperationalPeriods();
                waterTypesValue = viewModel.getWaterTypes();
            } else {
                waterTypesValue = null;
                dayEnabledValue = false;
                periodsValue = null;
            }
            // Mask 0x702 means form validity, has-changes, model or full rebind. The result picks
            // the has-changes stage: 0x1000 when the form is valid, which reads has-changes, and
            // 0x800 otherwise, which skips it.
            long enabledFlags = dirtyFlags & 0x702L;
            if (enabledFlags != 0L) {
                MediatorLiveData<Boolean> enabledValue;
                if (viewModel != null) {
                    enabledValue = viewModel.isFormValidMediator();
                } else {
                    enabledValue = null;
                }
                updateLiveDataRegistration(1, enabledValue);
                enabledEnabled = safeUnbox(enabledValue != null ? enabledValue.getValue() : null);
                if (enabledFlags != 0L) {
                    if (enabledEnabled) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                enabledEnabled = false;
            }
            // The label is built from the selected water type and the root's context; a null
            // selection is still passed through to waterTypeLabel.
            if ((dirtyFlags & 0x604L) != 0L) {
                MutableLiveData<SignoWaterTypeDto> selectedWaterTypeValue;
                if (viewModel != null) {
                    selectedWaterTypeValue = viewModel.getSelectedWaterType();
                } else {
                    selectedWaterTypeValue = null;
                }
                updateLiveDataRegistration(2, selectedWaterTypeValue);
                waterTypeText = SignoLabelsKt.waterTypeLabel(
                        selectedWaterTypeValue != null ? selectedWaterTypeValue.getValue() : null, this.getRoot().getContext());
            } else {
                waterTypeText = null;
            }
            // The subtype validator's error string drives the error on startHourLayout; for
            // example, a null error gives typeErrorIsNotNull false and turns the error display
            // off.
            if ((dirtyFlags & 0x610L) != 0L) {
                FieldValidator typeValidator;
                if (viewModel != null) {
                    typeValidator = viewModel.getRuleSubtypeValidator();
                } else {
                    typeValidator = null;
                }
                MutableLiveData typeError;
                if (typeValidator != null) {
                    typeError = typeValidator.error;
                } else {
                    typeError = null;
                }
                updateLiveDataRegistration(4, typeError);
                if (typeError != null) {
                    typeErrorValue = (String) typeError.getValue();
                } else {
                    typeErrorValue = null;
                }
                if (typeErrorValue != null) {
                    typeErrorIsNotNull = true;
                } else {
                    typeErrorIsNotNull = false;
                }
            } else {
                typeErrorValue = null;
                typeErrorIsNotNull = false;
            }
            // Slot 3 is registered here, and the contact error text is shown in two text views at
            // once, waterRangeTitle and waterTypeHint.
            if ((dirtyFlags & 0x608L) != 0L) {
                FieldValidator emailsValidator;
                if (viewModel != null) {
                    emailsValidator = viewModel.getAnyContactNotifValidator();
                } else {
                    emailsValidator = null;
                }
                MutableLiveData emailsError;
                if (emailsValidator != null) {
                    emailsError = emailsValidator.error;
                } else {
                    emailsError = null;
                }
                updateLiveDataRegistration(3, emailsError);
                if (emailsError != null) {
                    emailsErrorValue = (String) emailsError.getValue();
                } else {
                    emailsErrorValue = null;
                }
                if (emailsErrorValue != null) {
                    emailsErrorIsNotNull = true;
                } else {
                    emailsErrorIsNotNull = false;
                }
            } else {
                emailsErrorValue = null;
                emailsErrorIsNotNull = false;
            }
            // The label of the selected period, which is written to waterUnitDropdown's text
            // further down.
            if ((dirtyFlags & 0x620L) != 0L) {
                MutableLiveData<SignoPeriodDto> selectedPeriodValue;
                if (viewModel != null) {
                    selectedPeriodValue = viewModel.getSelectedPeriod();
                } else {
                    selectedPeriodValue = null;
                }
                updateLiveDataRegistration(5, selectedPeriodValue);
                periodText = SignoLabelsKt.periodLabel(
                        selectedPeriodValue != null ? selectedPeriodValue.getValue() : null, this.getRoot().getContext());
            } else {
                periodText = null;
            }
            // Begin time follows the same rule as end time: null unboxes to 0L and is still
            // formatted, then shown in minInput.
            if ((dirtyFlags & 0x640L) != 0L) {
                MutableLiveData<Long> beginHourValue;
                if (viewModel != null) {
                    beginHourValue = viewModel.getBeginTime();
                } else {
                    beginHourValue = null;
                }
                updateLiveDataRegistration(6, beginHourValue);
                long beginHour = safeUnbox(beginHourValue != null ? beginHourValue.getValue() : null);
                TimeZone timeZone = DateUtils2.utcTimeZone;
                beginHourText = DateUtils2.formatUtcTime(beginHour);
            } else {
                beginHourText = null;
            }
            // The operational period validator's error feeds dayLayout's error text and its
            // error-enabled flag.
            if ((dirtyFlags & 0x680L) != 0L) {
                FieldValidator descriptionValidator;
                if (viewModel != null) {
                    descriptionValidator = viewModel.getOperationalPeriodValidator();
                } else {
                    descriptionValidator = null;
                }
                MutableLiveData descriptionError;
                if (descriptionValidator != null) {
                    descriptionError = descriptionValidator.error;
                } else {
                    descriptionError = null;
                }
                updateLiveDataRegistration(7, descriptionError);
                if (descriptionError != null) {
                    descriptionErrorValue = (String) descriptionError.getValue();
                } else {
                    descriptionErrorValue = null;
                }
                if (descriptionErrorValue != null) {
                    descriptionErrorIsNotNull = true;
                } else {
                    descriptionErrorIsNotNull = false;
                }
            } else {
                descriptionErrorValue = null;
                descriptionErrorIsNotNull = false;
            }
        } else {
            descriptionErrorValue = null;
            beginHourText = null;
            periodText = null;
            descriptionErrorIsNotNull = false;
            waterTypesValue = null;
            emailsErrorIsNotNull = false;
            typeErrorValue = null;
            enabledEnabled = false;
            dayEnabledValue = false;
            periodsValue = null;
            typeErrorIsNotNull = false;
            emailsErrorValue = null;
            waterTypeText = null;
            endHourText = null;
        }
        boolean saveEnabled;
        // Bit 0x1000 exists only in this local copy and is set above when the form is valid, so
        // has-changes is read and observed only for a valid form.
        if ((dirtyFlags & 0x1000L) != 0L) {
            androidx.lifecycle.LiveData saveEnabledValue;
            if (viewModel != null) {
                saveEnabledValue = viewModel.getHasChanges();
            } else {
                saveEnabledValue = null;
            }
            updateLiveDataRegistration(8, saveEnabledValue);
            saveEnabled = safeUnbox(saveEnabledValue != null ? (Boolean) saveEnabledValue.getValue() : null);
        } else {
            saveEnabled = false;
        }
        long enabledFlags = dirtyFlags & 0x702L;
        // The action button is enabled only when the form is valid and has changes. For example,
        // valid true with has-changes false gives false, and valid false gives false without
        // reading has-changes.
        boolean buttonEnabled = enabledFlags != 0L && enabledEnabled ? saveEnabled : false;
        // When the contact error is null, both text views get null text and are hidden by
        // setVisible false.
        if ((dirtyFlags & 0x608L) != 0L) {
            TextViewBindingAdapter.setText(this.waterRangeTitle, emailsErrorValue);
            AvatarViewsKt.setVisible(this.waterRangeTitle, emailsErrorIsNotNull);
            TextViewBindingAdapter.setText(this.waterTypeHint, emailsErrorValue);
            AvatarViewsKt.setVisible(this.waterTypeHint, emailsErrorIsNotNull);
        }
        if (enabledFlags != 0L) {
            this.waterActionButton.setEnabled(buttonEnabled);
        }
        // Listeners are attached only on a full rebind; they read this.viewModel when fired, so a
        // model swap needs no reattachment. By source id: the action button saves (5), minInput
        // starts the begin-time flow (3), maxInput the end-time flow (4), waterTypeDropdown
        // selects a water type (1) and waterUnitDropdown selects a period (2).
        if ((dirtyFlags & 0x400L) != 0L) {
            this.waterActionButton.setOnClickListener(this.mSaveClickListener);
            this.waterUnitDropdown.setOnItemClickListener(this.mWaterTypeSelectedListener);
            this.minInput.setOnClickListener(this.mDeleteClickListener);
            this.maxInput.setOnClickListener(this.mCancelClickListener);
            this.waterTypeDropdown.setOnItemClickListener(this.mPeriodSelectedListener);
        }
        // dayLayout is enabled only for a new rule. The two dropdowns receive the model's lists
        // through the binding adapters: periods go to waterUnitDropdown and water types to
        // waterTypeDropdown.
        if ((dirtyFlags & 0x600L) != 0L) {
            this.dayLayout.setEnabled(dayEnabledValue);
            SignoBindingAdaptersKt.setOperationalPeriods(this.waterUnitDropdown, periodsValue);
            SignoBindingAdaptersKt.setWaterSubtypes(this.waterTypeDropdown, waterTypesValue);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            this.dayLayout.setError(descriptionErrorValue);
            this.dayLayout.setErrorEnabled(descriptionErrorIsNotNull);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            this.startHourLayout.setError(typeErrorValue);
            this.startHourLayout.setErrorEnabled(typeErrorIsNotNull);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            TextViewBindingAdapter.setText(this.waterUnitDropdown, periodText);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            TextViewBindingAdapter.setText(this.minInput, beginHourText);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            TextViewBindingAdapter.setText(this.maxInput, endHourText);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            TextViewBindingAdapter.setText(this.waterTypeDropdown, waterTypeText);
        }
    }

    /**
     * position indexes the list the dropdown was given in executeBindings: getWaterTypes() for
     * source 1 and getOperationalPeriods() for source 2. With no view model the selection is
     * ignored.
     */
    @Override
    public final void onItemSelected(int sourceId, int position) {
        switch(sourceId) {
            case 1: {
                    SignoRuleWaterEditViewModel viewModel = this.viewModel;
                    boolean viewModelValid = (viewModel != null);
                    if (viewModelValid) {
                            // Setting the selection LiveData fires slot 2, which marks 0x4 and
                            // refreshes the water type label.
                            viewModel.getSelectedWaterType().setValue(viewModel.getWaterTypes().get(position));
                    }
                    break;
                }
            case 2: {
                    SignoRuleWaterEditViewModel viewModel = this.viewModel;
                    boolean viewModelValid = (viewModel != null);
                    if (viewModelValid) {
                            // The period selection fires slot 5 in the same way and updates the
                            // label shown in waterUnitDropdown.
                            viewModel.getSelectedPeriod().setValue(viewModel.getOperationalPeriods().get(position));
                    }
                    break;
                }
        }
    }

    /**
     * Sources 3 and 4 forward to the model's start and end time handlers, and source 5 builds and
     * publishes a rule. Every case does nothing when no view model is set.
     */
    @Override
    public final void onClick(View view, int sourceId) {
        switch(sourceId) {
            case 3: {
                    SignoRuleWaterEditViewModel viewModel = this.viewModel;
                    boolean viewModelValid = (viewModel != null);
                    if (viewModelValid) {
                            viewModel.onTimeStartClicked();
                    }
                    break;
                }
            case 4: {
                    SignoRuleWaterEditViewModel viewModel = this.viewModel;
                    boolean viewModelValid = (viewModel != null);
                    if (viewModelValid) {
                            viewModel.onTimeEndClicked();
                    }
                    break;
                }
            case 5: {
                    SignoRuleWaterEditViewModel viewModel = this.viewModel;
                    boolean viewModelValid = (viewModel != null);
                    if (viewModelValid) {
                            Object selectedWaterTypeValue = viewModel.getSelectedWaterType().getValue();
                            Object emailsValue = viewModel.getSelectedEmails().getValue();
                            Object smartphonesValue = viewModel.getSelectedSmartphones().getValue();
                            Object selectedPeriodValue = viewModel.getSelectedPeriod().getValue();

                            // All four selections must be present; if any is null, the click has
                            // no effect.
                            if (selectedWaterTypeValue != null && emailsValue != null && smartphonesValue != null && selectedPeriodValue != null) {
                                    SignoPeriodDto selectedPeriod = (SignoPeriodDto) selectedPeriodValue;
                                    Set smartphones = (Set) smartphonesValue;
                                    List emails = (List) emailsValue;
                                    SignoWaterTypeDto selectedWaterType = (SignoWaterTypeDto) selectedWaterTypeValue;
                                    MutableLiveData<WaterRule> waterRuleFValue = viewModel.getSavingRuleTrigger();

                                    WaterRule rule = viewModel.getInitialRule();
                                    // With no initial rule the id is 0L and the phone numbers are
                                    // an empty list. An edited rule keeps its own id and phone
                                    // numbers, which this screen does not change.
                                    long ruleId = rule != null ? rule.getId() : 0L;

                                    List notifParamsPhoneNumbers;
                                    if (rule == null || (notifParamsPhoneNumbers = rule.getPhoneNumbers()) == null) {
                                        notifParamsPhoneNumbers = EmptyList.INSTANCE;
                                    }

                                    Iterable emailItems = (Iterable) emails;
                                    // collectionSizeOrDefault gives the source size for a
                                    // collection and 10 otherwise, used only as the starting
                                    // capacity. Each email and each smartphone is converted one to
                                    // one, keeping iteration order.
                                    ArrayList emailParams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(emailItems, 10));
                                    for (Email email : (Iterable<Email>) emailItems) {
                                        emailParams.add(w0_2.o(email));
                                    }

                                    Iterable smartphoneItems = (Iterable) smartphones;
                                    ArrayList smartphoneParams = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(smartphoneItems, 10));
                                    for (Smartphone smartphone : (Iterable<Smartphone>) smartphoneItems) {
                                        smartphoneParams.add(v_2.M(smartphone));
                                    }

                                    // The rule gets exactly three parameters, in the order day,
                                    // begin hour, end hour; the day value is the name() of
                                    // selectedPeriod.toWaterSignoPeriod().
                                    NotificationParam[] params = new NotificationParam[3];
                                    params[0] = new NotificationParam(NotificationParam.Key.DAY,
                                            selectedPeriod.toWaterSignoPeriod().name());
                                    NotificationParam.Key beginKey = NotificationParam.Key.BEGIN_HOUR;
                                    final Long t0 = viewModel.getBeginTime().getValue();
                                    // A missing begin or end time is sent as "00h00", while a
                                    // present one goes through formatTime rather than the
                                    // formatUtcTime used for display.
                                    String endHour = "00h00";
                                    String startHour;
                                    if (t0 != null) {
                                        TimeZone timeZone0 = DateUtils2.utcTimeZone;
                                        startHour = DateUtils2.formatTime(t0);
                                    } else {
                                        startHour = "00h00";
                                    }
                                    params[1] = new NotificationParam(beginKey, startHour);
                                    NotificationParam.Key endKey = NotificationParam.Key.END_HOUR;
                                    final Long t1 = viewModel.getEndTime().getValue();
                                    if (t1 != null) {
                                        TimeZone timeZone1 = DateUtils2.utcTimeZone;
                                        endHour = DateUtils2.formatTime(t1);
                                    }
                                    params[2] = new NotificationParam(endKey, endHour);
                                    final List notifParams = ArraysKt.asList(params);

                                    // Publishing on getSavingRuleTrigger() is the only output of a
                                    // save click; this method sends nothing itself.
                                    waterRuleFValue.setValue(new WaterRule(ruleId, notifParamsPhoneNumbers, emailParams,
                                            smartphoneParams, selectedWaterType, notifParams));
                            }
                    }
                    break;
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the view model's variable id, the same one notifyPropertyChanged uses. Any other id
        // returns false, so the caller knows it was not applied.
        if (5 == variableId) {
            setViewModel((SignoRuleWaterEditViewModel) variable);
            return true;
        }
        return false;
    }
}
