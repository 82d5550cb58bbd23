/*
 * Binds the in/out rule edit screen to a SignoRuleInOutEditViewModel, copying LiveData and
 * StateFlow values into switches, dropdowns, time fields and error labels, and sending user input
 * back. Each observed source has one bit in mDirtyFlags. A change sets that bit through
 * onFieldChange, and executeBindings later reads the bits, recomputes only the affected values and
 * pushes them into the views. Click and item-selection callbacks come back through onClick and
 * onItemSelected, keyed by the ids given to the listeners in init. The save action builds an
 * InOutRule from the current view model values and posts it to savedRule.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.features.common.views.periodLabel
import com.tordavan.epsmobile.features.common.views.setVisible
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.views.setOperationalPeriods as bindOperationalPeriods
import com.tordavan.epsmobile.features.signo.views.inout.AvatarTextInputLayout
import com.tordavan.epsmobile.features.signo.views.inout.SignoRuleInOutEditViewModel
import com.tordavan.protection24.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import callback.ClickListener
import callback.ItemClickHandler
import app.mapper.toEntity
import androidx.appcompat.content.res.AppCompatResources as DrawableResources
import app.theme.DateUtils2
import app.theme.FieldValidator

/**
 * Wraps the extension so that executeBindings can call it like a static adapter taking the view as
 * its first argument.
 */
private fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
/**
 * The call inside resolves to the aliased imported extension on the text view, not to this
 * two-argument wrapper.
 */
private fun bindOperationalPeriods(view: AppCompatAutoCompleteTextView, periods: List<SignoPeriodDto>?) = view.bindOperationalPeriods(periods)

// The view model's members under the names this binding reads
private fun SignoRuleInOutEditViewModel.onCancel() = onTimeStartClicked()
/**
 * Reached through action id 4, which init gives to the listener set on endInput.
 */
private fun SignoRuleInOutEditViewModel.onAvatarClick() = onTimeEndClicked()
private val SignoRuleInOutEditViewModel.smartphones get() = selectedSmartphones
private val SignoRuleInOutEditViewModel.titleValidator get() = avatarValidator
/**
 * Read as a Boolean LiveData by executeBindings to turn the save button on and off.
 */
private val SignoRuleInOutEditViewModel.saveEnabled get() = isFormValidMediator
private val SignoRuleInOutEditViewModel.periodValidator get() = operationalPeriodValidator
private val SignoRuleInOutEditViewModel.nameValidator get() = anyDetectionEnabledValidator
private val SignoRuleInOutEditViewModel.hintValidator get() = anyContactNotifValidator
/**
 * Unlike the other sources this is registered as a StateFlow, at slot 10.
 */
private val SignoRuleInOutEditViewModel.inputVisible get() = canAddPhoneNumbers
private val SignoRuleInOutEditViewModel.typeIcon get() = avatarImage

/**
 * The superclass receives typed views taken from fixed slots of the mapped array. Slots 0, 6 and 7
 * are taken separately in init. This class handles its own callbacks, which is why it implements
 * both listener interfaces.
 */
class SignoRuleInOutEditBinding2 private constructor(component: DataBindingComponent?, root: View, os: Array<Any?>) : SignoRuleInOutEditBinding(component, root, os[24] as RecyclerView?, os[15] as TextView?, os[4] as SwitchCompat?, os[3] as LinearLayout?, os[16] as MaterialButton?, os[8] as AppCompatAutoCompleteTextView?, os[5] as SwitchCompat?, os[9] as TextInputEditText?, os[10] as TextInputEditText?, os[13] as RecyclerView?, os[14] as TextView?, os[12] as TextView?, os[22] as TextView?, os[21] as RecyclerView?, os[11] as TextView?, os[1] as AvatarTextInputLayout?, os[2] as AppCompatAutoCompleteTextView?), ItemClickHandler.Listener, ClickListener.ClickCallback {

    /**
     * The companion map pairs extra view ids with slots 17 to 24, and 25 is the size of the slot
     * array.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, BindingViews.mapBindings(component, root, 25, null, SnackbarGlobal))

    /**
     * Two-way path for enabledSwitch: attached at the full-invalidation step, it copies the switch
     * state into entryDetectionEnabled. CompoundButtonBindingAdapter.setChecked only changes the
     * switch when the value differs, so the write back does not loop. A null view model or
     * LiveData drops the change.
     */
    val onBuilding: InverseBindingListener = InverseBindingListener {
        val checked = enabledSwitch.isChecked
        val model = viewModel
        if (model != null) {
            val entryDetectionEnabled = model.entryDetectionEnabled
            if (entryDetectionEnabled != null) {
                entryDetectionEnabled.value = checked
            }
        }
    }
    /**
     * Same two-way path for activeSwitch, feeding exitDetectionEnabled.
     */
    val onShowButton: InverseBindingListener = InverseBindingListener {
        val checked = activeSwitch.isChecked
        val model = viewModel
        if (model != null) {
            val exitDetectionEnabled = model.exitDetectionEnabled
            if (exitDetectionEnabled != null) {
                exitDetectionEnabled.value = checked
            }
        }
    }
    /**
     * Bits 0 to 13 mark the observed sources, in the order of their registration slots, bit 14
     * (0x4000) marks a new view model, and bit 15 (0x8000) marks a full rebind. It starts with
     * every bit set, but init replaces this with 0x8000 through invalidateAll.
     */
    var mDirtyFlags: Long = -1L
    @get:JvmName("viewModelField") @set:JvmName("viewModelField")
    private var viewModel: SignoRuleInOutEditViewModel?
        get() = mViewModel
        set(value) { mViewModel = value }
    /**
     * True only while updateStateFlowRegistration runs in executeBindings, and reset in a finally
     * block even if registration throws.
     */
    private var n: Boolean
        get() = mInStateFlowRegisterObserver
        set(value) { mInStateFlowRegisterObserver = value }
    // The contact error text, found by its id
    private val messageText: TextView = root.findViewById(R.id.signo_rule_in_out_contact_error)
    /**
     * Taken from slot 6 in init. It shows the name validator's error and is hidden when there is
     * none.
     */
    val titleView: TextView
    /**
     * Taken from slot 7. It shows the period validator's error.
     */
    val mboundId1: TextInputLayout
    /**
     * Each listener carries the id that onClick or onItemSelected switches on: 1 and 2 for item
     * selection, and 3, 4 and 5 for clicks.
     */
    val avatarItemListener: ItemClickHandler
    val onSaveClickListener: ClickListener
    val onCancelClickListener: ClickListener
    val periodItemListener: ItemClickHandler
    val onExitClickListener: ClickListener

    /**
     * Id 1 comes from the type dropdown and sets selectedAvatar to the avatar at the chosen
     * position. Id 2 comes from the rule dropdown and takes the period from the plain
     * operationalPeriods list. A missing view model, avatar list or avatar leaves the selection
     * unchanged.
     */
    override fun onItemSelected(featureId: Int, position: Int) {
        val viewModel = this.viewModel
        when (featureId) {
            1 -> run {
                if (viewModel == null) {
                    return
                }
                val avatars = viewModel.avatars.value
                if (avatars == null) {
                    return
                }
                val avatar = avatars[position]
                if (avatar != null) {
                    viewModel.selectedAvatar.value = avatar
                }
            }
            2 -> if (viewModel != null) {
                viewModel.selectedPeriod.value = viewModel.operationalPeriods[position]
            }
        }
    }

    /**
     * Ids 3 and 4 come from the start and end time inputs and forward to the view model. Id 5
     * comes from the save button and builds the rule. Any other id is ignored.
     */
    override fun onClick(view: View, actionId: Int) {
        val avatarRuleEvent: SignoRuleInOutEditViewModel?
        when (actionId) {
            3 -> {
                avatarRuleEvent = this.viewModel
                if (avatarRuleEvent != null) {
                    avatarRuleEvent.onCancel()
                    return
                }
                return
            }
            4 -> {
                avatarRuleEvent = this.viewModel
                if (avatarRuleEvent != null) {
                    avatarRuleEvent.onAvatarClick()
                    return
                }
                return
            }
            5 -> {
                val viewModel = this.viewModel
                if (viewModel == null) {
                    return
                }
                val avatar = viewModel.selectedAvatar.value
                val phoneNumbers = viewModel.phoneNumbers.value
                val emails = viewModel.emails.value
                val smartphones = viewModel.smartphones.value
                val period = viewModel.selectedPeriod.value
                val starTime = viewModel.startTime.value
                val endTime = viewModel.endTime.value
                // The avatar may only be null when avatarRequired is not true, and the contact
                // lists and the period must all be present. If any check fails, nothing is posted
                // to savedRule.
                if ((viewModel.avatarRequired.value != true || avatar != null) && phoneNumbers != null && emails != null && smartphones != null && period != null) {
                    val phoneEntities = phoneNumbers.map { it.toEntity() }
                    val emailDtos = emails.map { com.google.android.gms.internal.measurement.w0_2.o(it) }
                    val deviceDtos = smartphones.map { androidx.activity.v_2.M(it) }
                    // A rule with no current rule gets id -1. Missing detection flags count as
                    // false.
                    val ruleId = viewModel.currentRule.value?.id ?: -1L
                    val isEntryEnabled = viewModel.entryDetectionEnabled.value ?: false
                    val isExitEnabled = viewModel.exitDetectionEnabled.value ?: false
                    // Missing times fall back to the whole day. For example, with no start or end
                    // time set, the rule runs from "00:00" to "23:59". Set times are formatted as
                    // hour and minute in UTC.
                    val startTimeStr = starTime?.let { DateUtils2.formatHourMinute(it, DateUtils2.utcTimeZone) } ?: "00:00"
                    val endTimeStr = endTime?.let { DateUtils2.formatHourMinute(it, DateUtils2.utcTimeZone) } ?: "23:59"
                    viewModel.savedRule.value = InOutRule(
                        id = ruleId,
                        avatar = avatar,
                        entryDetectionEnabled = isEntryEnabled,
                        exitDetectionEnabled = isExitEnabled,
                        phoneNumbers = phoneEntities,
                        emails = emailDtos,
                        smartphones = deviceDtos,
                        periodDay = period,
                        periodStartTime = startTimeStr,
                        periodEndTime = endTimeStr
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Runs on the rebind request and applies only the changes marked in the dirty bits. First it
     * computes values and registers observers, then it writes to the views under the same masks,
     * so every value is ready before any view is touched.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var periodErrorEnabled = false
        var titleErrorEnabled = false
        var operationalPeriods: List<SignoPeriodDto>? = null
        var exitDetectionEnabled = false
        var periodLabelText: String? = null
        var nameError: String? = null
        var entryDetectionEnabled = false
        var endTimeText: String? = null
        var containerBackground: Drawable? = null
        var saveEnabled = false
        var periodError: String? = null
        var nameErrorEnabled = false
        var avatarLabel: String? = null
        var avatarRequired = false
        var titleError: String? = null
        var hintValidator: FieldValidator<*>? = null
        var hintErrorLiveData: LiveData<*>? = null
        var startTimeText: String? = null
        var hintError: String? = null
        var hintErrorVisible = false
        var inputVisible = false
        var typeIconDrawable: Drawable? = null
        // 0xffff covers bits 0 to 15, so this block runs if any source, the view model or a full
        // rebind is pending.
        if ((dirtyFlags and 0xffffL) != 0L) {
            // Each mask is the source's own bit plus 0x4000 and 0x8000. For example, 0xc100 is
            // title error 0x100, so a new view model or a full rebind also rereads the title
            // error.
            if ((dirtyFlags and 0xc100L) != 0L) {
                val titleValidator = viewModel?.titleValidator
                val titleErrorLiveData = titleValidator?.error
                // Registering with the current LiveData (or null) replaces what slot 8 watched
                // before, so a new view model moves the observer over.
                updateLiveDataRegistration(8, titleErrorLiveData)
                titleError = titleErrorLiveData?.value
                titleErrorEnabled = titleError != null
            }
            if ((dirtyFlags and 0xc001L) != 0L) {
                val endTime = viewModel?.endTime
                updateLiveDataRegistration(0, endTime)
                // safeUnbox turns a missing value into 0, so a null end time is formatted as 0
                // milliseconds.
                val endTimeMillis = ViewDataBinding.safeUnbox(endTime?.value)
                endTimeText = DateUtils2.formatUtcTime(endTimeMillis)
            }
            if ((dirtyFlags and 0xc002L) != 0L) {
                val saveEnabledLiveData = viewModel?.saveEnabled
                updateLiveDataRegistration(1, saveEnabledLiveData)
                saveEnabled = ViewDataBinding.safeUnbox(saveEnabledLiveData?.value)
            }
            // A plain list with no observer, so it is read again only on a new view model or a
            // full rebind.
            if ((dirtyFlags and 0xc000L) != 0L && viewModel != null) {
                operationalPeriods = viewModel.operationalPeriods
            }
            if ((dirtyFlags and 0xc020L) != 0L) {
                val periodValidator = viewModel?.periodValidator
                val periodErrorLiveData = periodValidator?.error
                updateLiveDataRegistration(5, periodErrorLiveData)
                periodError = periodErrorLiveData?.value
                periodErrorEnabled = periodError != null
            }
            val nameFlags = dirtyFlags and 0xc004L
            if (nameFlags != 0L) {
                val nameValidator = viewModel?.nameValidator
                val nameErrorLiveData = nameValidator?.error
                updateLiveDataRegistration(2, nameErrorLiveData)
                nameError = nameErrorLiveData?.value
                nameErrorEnabled = nameError != null
                if (nameFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (nameErrorEnabled) 0x20000L else 0x10000L)
                }
                // The container background follows the name error: the error drawable when an
                // error string exists, and the normal one otherwise.
                containerBackground = if (nameErrorEnabled) DrawableResources.getDrawable(this.container.context, R.drawable.edit_text_background_error) else DrawableResources.getDrawable(this.container.context, R.drawable.edit_text_background)
            }
            if ((dirtyFlags and 0xc010L) != 0L) {
                hintValidator = viewModel?.hintValidator
                hintErrorLiveData = hintValidator?.error
                updateLiveDataRegistration(4, hintErrorLiveData)
                // hintValidator and hintErrorLiveData are kept outside this block so the 0x80000
                // step below can reuse them.
                hintError = hintErrorLiveData?.value as String?
                hintErrorVisible = hintError != null
            }
            if ((dirtyFlags and 0xc008L) != 0L) {
                val selectedAvatar = viewModel?.selectedAvatar
                updateLiveDataRegistration(3, selectedAvatar)
                val avatar = selectedAvatar?.value
                avatarLabel = avatar?.displayLabel
            }
            if ((dirtyFlags and 0xc040L) != 0L) {
                val avatarRequiredLiveData = viewModel?.avatarRequired
                updateLiveDataRegistration(6, avatarRequiredLiveData)
                avatarRequired = ViewDataBinding.safeUnbox(avatarRequiredLiveData?.value)
            }
            if ((dirtyFlags and 0xc080L) != 0L) {
                val selectedPeriod = viewModel?.selectedPeriod
                updateLiveDataRegistration(7, selectedPeriod)
                periodLabelText = periodLabel(selectedPeriod?.value, root.context)
            }
            if ((dirtyFlags and 0xc200L) != 0L) {
                val startTime = viewModel?.startTime
                updateLiveDataRegistration(9, startTime)
                val startTimeMillis = ViewDataBinding.safeUnbox(startTime?.value)
                startTimeText = DateUtils2.formatUtcTime(startTimeMillis)
            }
            // This mask also includes the hint error bit 0x10, so the end label visibility is
            // recomputed when either the input flag or the hint error changes.
            val inputFlags = dirtyFlags and 0xc410L
            if (inputFlags != 0L) {
                val inputVisibleFlow = viewModel?.inputVisible
                n = true
                try {
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 10, inputVisibleFlow)
                } finally {
                    n = false
                }
                inputVisible = ViewDataBinding.safeUnbox(inputVisibleFlow?.value)
                if (inputFlags != 0L) {
                    if (inputVisible) {
                        // 0x80000 makes the step below reread the hint error, because the end
                        // label visibility depends on it when the input is visible.
                        dirtyFlags = dirtyFlags or 0x80000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40000L
                    }
                }
            }
            if ((dirtyFlags and 0xc800L) != 0L) {
                val typeIconLiveData = viewModel?.typeIcon
                updateLiveDataRegistration(11, typeIconLiveData)
                typeIconDrawable = typeIconLiveData?.value
            }
            // 0xd000 is exit detection bit 0x1000 plus the view model and full rebind bits.
            if ((dirtyFlags and 0xd000L) != 0L) {
                val exitDetectionLiveData = viewModel?.exitDetectionEnabled
                updateLiveDataRegistration(12, exitDetectionLiveData)
                exitDetectionEnabled = ViewDataBinding.safeUnbox(exitDetectionLiveData?.value)
            }
            if ((dirtyFlags and 0xe000L) != 0L) {
                val entryDetectionLiveData = viewModel?.entryDetectionEnabled
                updateLiveDataRegistration(13, entryDetectionLiveData)
                entryDetectionEnabled = ViewDataBinding.safeUnbox(entryDetectionLiveData?.value)
            }
        }
        // The end label needs the hint error as well when the input is visible
        if ((dirtyFlags and 0x80000L) != 0L) {
            if (viewModel != null) {
                hintValidator = viewModel.hintValidator
            }
            if (hintValidator != null) {
                hintErrorLiveData = hintValidator.error
            }
            // Slot 4 is registered again here. It is the same source as in the hint block above.
            updateLiveDataRegistration(4, hintErrorLiveData)
            if (hintErrorLiveData != null) {
                hintError = hintErrorLiveData.value as String?
            }
            hintErrorVisible = hintError != null
        }
        val inputFlags = dirtyFlags and 0xc410L
        // Example: with inputVisible true and a non-null hint error the end label shows, and with
        // inputVisible false it stays hidden whatever the error is.
        val endLabelVisible = if (inputFlags != 0L) (if (inputVisible) hintErrorVisible else false) else false
        // The hint error text goes to titleText, endLabel and messageText. The visibility of
        // endLabel is set separately, further down.
        if ((dirtyFlags and 0xc010L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, hintError)
            setVisible(this.titleText, hintErrorVisible)
            TextViewBindingAdapter.setText(this.endLabel, hintError)
            TextViewBindingAdapter.setText(this.messageText, hintError)
            setVisible(this.messageText, hintErrorVisible)
        }
        if ((dirtyFlags and 0xe000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, entryDetectionEnabled)
        }
        // Listeners are attached only on a full rebind (0x8000), not when only the view model
        // changes. They call back into this binding and read the view model when they run.
        if ((dirtyFlags and 0x8000L) != 0L) {
            // The plain checked-change listener is null, and only the inverse listener reports
            // changes.
            CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, null, this.onBuilding)
            this.saveButton.setOnClickListener(this.onCancelClickListener)
            this.ruleDropdown.setOnItemClickListener(this.periodItemListener)
            CompoundButtonBindingAdapter.setListeners(this.activeSwitch, null, this.onShowButton)
            this.startInput.setOnClickListener(this.onExitClickListener)
            this.endInput.setOnClickListener(this.onSaveClickListener)
            this.typeDropdown.setOnItemClickListener(this.avatarItemListener)
        }
        // The name error drives both the container background and the titleView text and
        // visibility.
        if ((dirtyFlags and 0xc004L) != 0L) {
            this.container.background = containerBackground
            TextViewBindingAdapter.setText(this.titleView, nameError)
            setVisible(this.titleView, nameErrorEnabled)
        }
        if ((dirtyFlags and 0xc002L) != 0L) {
            this.saveButton.isEnabled = saveEnabled
        }
        // Setting isErrorEnabled from the same null check clears the error row when periodError is
        // null.
        if ((dirtyFlags and 0xc020L) != 0L) {
            this.mboundId1.error = periodError
            this.mboundId1.isErrorEnabled = periodErrorEnabled
        }
        if ((dirtyFlags and 0xc080L) != 0L) {
            TextViewBindingAdapter.setText(this.ruleDropdown, periodLabelText)
        }
        // The period list is bound to the rule dropdown, and the selected period label is set just
        // above.
        if ((dirtyFlags and 0xc000L) != 0L) {
            bindOperationalPeriods(this.ruleDropdown, operationalPeriods)
        }
        if ((dirtyFlags and 0xd000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.activeSwitch, exitDetectionEnabled)
        }
        if ((dirtyFlags and 0xc200L) != 0L) {
            TextViewBindingAdapter.setText(this.startInput, startTimeText)
        }
        if ((dirtyFlags and 0xc001L) != 0L) {
            TextViewBindingAdapter.setText(this.endInput, endTimeText)
        }
        // inputVisible alone controls startLabel and errorText.
        if ((dirtyFlags and 0xc400L) != 0L) {
            setVisible(this.startLabel, inputVisible)
            setVisible(this.errorText, inputVisible)
        }
        if (inputFlags != 0L) {
            setVisible(this.endLabel, endLabelVisible)
        }
        if ((dirtyFlags and 0xc100L) != 0L) {
            this.avatarInput.error = titleError
            this.avatarInput.isErrorEnabled = titleErrorEnabled
        }
        if ((dirtyFlags and 0xc040L) != 0L) {
            setVisible(this.avatarInput, avatarRequired)
        }
        // setCompoundDrawablesRelative uses the drawable's current bounds, so they are set to its
        // intrinsic size first. The top, end and bottom drawables are passed back unchanged so
        // that only the start icon is replaced.
        if ((dirtyFlags and 0xc800L) != 0L) {
            val view = this.typeDropdown
            if (typeIconDrawable != null) {
                typeIconDrawable.setBounds(0, 0, typeIconDrawable.intrinsicWidth, typeIconDrawable.intrinsicHeight)
            }
            val compoundDrawablesRelative = view.compoundDrawablesRelative
            view.setCompoundDrawablesRelative(typeIconDrawable, compoundDrawablesRelative[1], compoundDrawablesRelative[2], compoundDrawablesRelative[3])
        }
        if ((dirtyFlags and 0xc008L) != 0L) {
            TextViewBindingAdapter.setText(this.typeDropdown, avatarLabel)
        }
    }

    /**
     * Reports whether any dirty bit is still waiting for the next executeBindings pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Replaces any pending bits with 0x8000. Because every mask includes that bit, the next pass
     * recomputes and rebinds everything and attaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32768
        }
        requestRebind()
    }

    /**
     * The index is the registration slot used in executeBindings. For example, a change on slot 11
     * reaches onChangeTypeIcon and marks 0x800. Slot 0 (end time) is handled inline. Only fieldId
     * 0 marks anything, and the return value says whether a bit was set.
     */
    override fun onFieldChange(index: Int, value: Any?, fieldId: Int): Boolean {
        when (index) {
            0 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 1L
                        changed = true
                    }
                }
                return changed
            }
            1 -> return onChangeSaveEnabled(fieldId)
            2 -> return onChangeNameError(fieldId)
            3 -> return onChangeSelectedAvatar(fieldId)
            4 -> return onChangeHintError(fieldId)
            5 -> return onChangePeriodError(fieldId)
            6 -> return onChangeAvatarRequired(fieldId)
            7 -> return onChangeSelectedPeriod(fieldId)
            8 -> return onChangeTitleError(fieldId)
            9 -> return onChangeStartTime(fieldId)
            10 -> return onChangeInputVisible(fieldId)
            11 -> return onChangeTypeIcon(fieldId)
            12 -> return onChangeExitDetectionEnabled(fieldId)
            13 -> return onChangeEntryDetectionEnabled(fieldId)
            else -> return false
        }
    }

    /**
     * The new view model is stored first, then bit 0x4000 makes the next pass reread every source
     * from it and move the observers. Property id 5 is the one setVariable accepts.
     */
    override fun setViewModel(viewModel: SignoRuleInOutEditViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x4000L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    /**
     * Slot 11, type icon, bit 0x800. The handlers below follow the same pattern: each returns true
     * only after setting its source's bit under the lock.
     */
    fun onChangeTypeIcon(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x800L
                return true
            }
        }
        return false
    }

    fun onChangeTitleError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x100L
                return true
            }
        }
        return false
    }

    /**
     * Slot 10 is the StateFlow source, bit 0x400, which also feeds the end label visibility.
     */
    fun onChangeInputVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x400L
                return true
            }
        }
        return false
    }

    fun onChangeEntryDetectionEnabled(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2000L
                return true
            }
        }
        return false
    }

    fun onChangeExitDetectionEnabled(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x1000L
                return true
            }
        }
        return false
    }

    fun onChangeAvatarRequired(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    fun onChangeSaveEnabled(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2L
                return true
            }
        }
        return false
    }

    fun onChangeSelectedPeriod(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x80L
                return true
            }
        }
        return false
    }

    fun onChangePeriodError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    fun onChangeSelectedAvatar(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 8L
                return true
            }
        }
        return false
    }

    fun onChangeStartTime(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x200L
                return true
            }
        }
        return false
    }

    fun onChangeHintError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    fun onChangeNameError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4L
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 5 is accepted, and it is cast to the view model type. Any other id returns
     * false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> setViewModel(variable as SignoRuleInOutEditViewModel?)
            else -> return false
        }
        return true
    }

    companion object {
        /**
         * Maps each extra view id to its slot in the mapped array: slots 17 to 24. Slots 21 and 24
         * hold the two lists passed to the superclass.
         */
        val SnackbarGlobal: SparseIntArray = SparseIntArray()

        init {
            SnackbarGlobal.put(R.id.signo_rule_in_out_title, 17)
            SnackbarGlobal.put(R.id.signo_rule_in_out_title_subtitle, 18)
            SnackbarGlobal.put(R.id.inout_layout_title, 19)
            SnackbarGlobal.put(R.id.smartphones_recycler_title, 20)
            SnackbarGlobal.put(R.id.smartphones_recycler, 21)
            SnackbarGlobal.put(R.id.push_notifications_missing_permission_hint, 22)
            SnackbarGlobal.put(R.id.emails_recycler_title, 23)
            SnackbarGlobal.put(R.id.emails_recycler, 24)
        }
    }

    /**
     * Runs after the field initializers above, so messageText and the two inverse listeners
     * already exist here. The listener ids given here must match the cases in onClick and
     * onItemSelected. invalidateAll comes last so the first pass binds every view.
     */
    init {
        this.titleText.tag = null
        this.enabledSwitch.tag = null
        this.container.tag = null
        this.saveButton.tag = null
        (os[0] as RelativeLayout).tag = null
        this.titleView = os[6] as TextView
        this.titleView.tag = null
        this.mboundId1 = os[7] as TextInputLayout
        this.mboundId1.tag = null
        this.ruleDropdown.tag = null
        this.activeSwitch.tag = null
        this.startInput.tag = null
        this.endInput.tag = null
        this.startLabel.tag = null
        this.endLabel.tag = null
        this.errorText.tag = null
        this.messageText.tag = null
        this.avatarInput.tag = null
        this.typeDropdown.tag = null
        // Tags the root with this binding under the dataBinding id.
        root.setTag(R.id.dataBinding, this)
        this.avatarItemListener = ItemClickHandler(this, 1)
        this.onSaveClickListener = ClickListener(this, 4)
        this.onCancelClickListener = ClickListener(this, 5)
        this.periodItemListener = ItemClickHandler(this, 2)
        this.onExitClickListener = ClickListener(this, 3)
        invalidateAll()
    }
}
