/*
 * Binds a temperature rule edit form to its view model. LiveData values and errors flow into the
 * inputs, the error layouts, the save button and a period dropdown, while clicks, item picks and
 * typed limits flow back. Each observed LiveData reports through onFieldChange, which ORs one bit
 * into dirtyFlags and lets the base class schedule executeBindings. executeBindings takes and
 * clears the flags and reads only the sources whose bit, the view-model bit or the full-rebind bit
 * is set, then writes the views. Listeners are attached only on a full rebind, which the
 * constructor forces through invalidateAll, and the save click builds a TemperatureRule into the
 * view model's saveRequest.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickListener
import callback.ItemClickHandler
import app.theme.DateUtils2
import com.tordavan.epsmobile.features.common.views.periodLabel
import com.tordavan.epsmobile.features.common.views.setVisible
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureLimit
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import com.tordavan.epsmobile.features.signo.views.setOperationalPeriods as bindOperationalPeriods
import com.tordavan.epsmobile.features.signo.views.temperature.SignoRuleTemperatureEditViewModel
import com.tordavan.protection24.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto

/**
 * Plain-function form of the view extension so the binding code can pass the view as an argument.
 */
private fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

/**
 * The class acts as the binding, the click callback and the item-click listener at once, so the
 * ClickListener and ItemClickHandler instances made in the constructor all route back to onClick
 * and onItemSelected here.
 */
class SignoRuleTemperatureEditBinding2 : SignoRuleTemperatureEditBinding, ClickListener.ClickCallback, ItemClickHandler.Listener {

  // Two-way binding of the first limit input back into the view model
  val firstLimitWatcher: InverseBindingListener = object : InverseBindingListener {
    // Runs when the text watcher installed on a full rebind sees the first limit input change; the
    // text goes into maxTemperature, and nothing is written while no view model is set.
    override fun onChange() {
      val text = TextViewBindingAdapter.getTextString(firstLimitInput)
      val vm = viewModel
      if (vm != null) {
        val maxTemperature = vm.maxTemperature
        if (maxTemperature != null) {
          maxTemperature.value = text
        }
      }
    }
  }

  // Two-way binding of the second limit input back into the view model
  val secondLimitWatcher: InverseBindingListener = object : InverseBindingListener {
    // Works like the first watcher but writes the second limit input into minTemperature.
    override fun onChange() {
      val text = TextViewBindingAdapter.getTextString(secondLimitInput)
      val vm = viewModel
      if (vm != null) {
        val minTemperature = vm.minTemperature
        if (minTemperature != null) {
          minTemperature.value = text
        }
      }
    }
  }

  // The layout's views under the names the base class gives them
  private val devicesErrorText: TextView get() = temperatureRangeTitle
  private val notifTypeSubtitle: TextView get() = temperatureHint
  private val operationalRuleSpinner: AppCompatAutoCompleteTextView get() = unitDropdown
  private val startTimeFilterCustomOption: TextInputEditText get() = valueInput
  private val stopTimeFilterCustomOption: TextInputEditText get() = minInput
  private val firstLimitInput: TextInputEditText get() = maxInput
  private val secondLimitInput: TextInputEditText get() = unitInput

  // Bits 0x1..0x400 mark observed LiveData, 0x800 a new view model, 0x1000 a full rebind
  var dirtyFlags: Long = -1L

  // The three input layouts come straight from the mapped bindings array rather than from the base
  // class, and only their error state is bound.
  val secondLimitLayout: TextInputLayout
  val firstLimitLayout: TextInputLayout
  val operationalRuleSpinnerLayout: TextInputLayout
  // Each listener carries a numeric id that reaches onClick or onItemSelected: 4 saves, 2 and 3
  // pick the start and end times, and 1 selects a period.
  val saveClickListener: ClickListener
  val itemClickListener: ItemClickHandler
  val startTimeClickListener: ClickListener
  val endTimeClickListener: ClickListener

  // Maps the layout into 15 slots; viewIndexById places three views at slots 12, 13 and 14.
  constructor(component: DataBindingComponent?, view: View) :
      this(component, view, BindingViews.mapBindings(component, view, 15, null, viewIndexById))

  // Hands the mapped views to the base constructor by slot index, so each index must match the
  // slot where that view of the layout lands.
  private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
      component,
      view,
      bindings[13] as RecyclerView,
      bindings[9] as TextView,
      bindings[14] as RecyclerView,
      bindings[10] as TextView,
      bindings[11] as MaterialButton,
      bindings[6] as AppCompatAutoCompleteTextView,
      bindings[7] as TextInputEditText,
      bindings[8] as TextInputEditText,
      bindings[4] as TextInputEditText,
      bindings[2] as TextInputEditText
  ) {
    devicesErrorText.tag = null
    notifTypeSubtitle.tag = null
    saveButton.tag = null
    (bindings[0] as RelativeLayout).tag = null
    secondLimitLayout = bindings[1] as TextInputLayout
    secondLimitLayout.tag = null
    firstLimitLayout = bindings[3] as TextInputLayout
    firstLimitLayout.tag = null
    operationalRuleSpinnerLayout = bindings[5] as TextInputLayout
    operationalRuleSpinnerLayout.tag = null
    operationalRuleSpinner.tag = null
    startTimeFilterCustomOption.tag = null
    stopTimeFilterCustomOption.tag = null
    firstLimitInput.tag = null
    secondLimitInput.tag = null
    // Stores this binding on the root view under the data binding id, which is where the data
    // binding library looks up the binding of a view.
    view.setTag(R.id.dataBinding, this)
    saveClickListener = ClickListener(this, 4)
    itemClickListener = ItemClickHandler(this, 1)
    startTimeClickListener = ClickListener(this, 2)
    endTimeClickListener = ClickListener(this, 3)
    // Sets only the full-rebind bit and requests a rebind, so the first executeBindings reads
    // every source and attaches the listeners.
    invalidateAll()
  }

  // Sets the view-model bit 0x800, which every read mask in executeBindings includes, so a new
  // view model refreshes all views and re-registers every LiveData; 5 is the variable id that
  // setVariable also accepts.
  override fun setViewModel(viewModel: SignoRuleTemperatureEditViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 2048
    }
    notifyPropertyChanged(5)
    requestRebind()
  }

  // Reports a pending rebind while any bit is set, including the initial full-rebind bit.
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  // Replaces the flags rather than ORing them, because the full-rebind bit alone already covers
  // every read and write in executeBindings.
  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 4096
    }
    requestRebind()
  }

  // localFieldId is the id each LiveData was registered under in executeBindings, and each id maps
  // to one flag bit: for example, id 3 sets 8 and id 10 sets 1024. Only fieldId 0 marks a change;
  // any other field id returns false and causes no rebind.
  override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
    when(localFieldId) {
    // Id 0 is the end time registration, whose bit 1 is read under mask 0x1801.
    0 -> {
      var changed = false
      if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 1
          changed = true
        }
      }
      return changed
    }
    1 -> {
      return onChangeDeviceList(fieldId)
    }
    2 -> {
      return onChangeSaveEnabled(fieldId)
    }
    3 -> {
      return onChangeStartTime(fieldId)
    }
    4 -> {
      return onChangeSelectedPeriod(fieldId)
    }
    5 -> {
      return onChangeEndTime(fieldId)
    }
    6 -> {
      return onChangeLimitTextOne(fieldId)
    }
    7 -> {
      return onChangeIsValid(fieldId)
    }
    8 -> {
      return onChangeLimitText(fieldId)
    }
    9 -> {
      return onChangeSecondLimitError(fieldId)
    }
    10 -> {
      return onChangeFirstLimitError(fieldId)
    }
    }
    return false
  }

  // Sets bit 2, which executeBindings reads under mask 0x1802 for the source it registers as id 1.
  fun onChangeDeviceList(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 2
        return true
      }
    }
    return false
  }

  // Bit 4 belongs to mask 0x1884, so this change re-reads isFormValid and rewrites the save
  // button.
  fun onChangeSaveEnabled(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 4
        return true
      }
    }
    return false
  }

  fun onChangeStartTime(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 8
        return true
      }
    }
    return false
  }

  fun onChangeSelectedPeriod(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 16
        return true
      }
    }
    return false
  }

  fun onChangeEndTime(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 32
        return true
      }
    }
    return false
  }

  fun onChangeLimitTextOne(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 64
        return true
      }
    }
    return false
  }

  // Bit 128 is also inside 0x1884, so a formState change re-evaluates the save button together
  // with isFormValid.
  fun onChangeIsValid(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 128
        return true
      }
    }
    return false
  }

  fun onChangeLimitText(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 256
        return true
      }
    }
    return false
  }

  fun onChangeSecondLimitError(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 512
        return true
      }
    }
    return false
  }

  fun onChangeFirstLimitError(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 1024
        return true
      }
    }
    return false
  }

  // position indexes vm.periods, the same list executeBindings hands to the dropdown, so it must
  // be a valid index of that list; setting operationalPeriod then fires its id 4 registration and
  // refreshes the dropdown text.
  override fun onItemSelected(sourceId: Int, position: Int) {
    val vm = viewModel
    if (vm != null) {
      vm.operationalPeriod.value = vm.periods[position]
    }
  }

  // callbackId is the id given to each ClickListener in the constructor; an id with no branch does
  // nothing.
  override fun onClick(sourceView: View?, callbackId: Int) {
    when(callbackId) {
    2 -> {
      val vmOnTimeStartClicked = viewModel
      if (vmOnTimeStartClicked != null) {
        vmOnTimeStartClicked.onTimeStartClicked()
      }
    }
    3 -> {
      val vmOnTimeEndClicked = viewModel
      if (vmOnTimeEndClicked != null) {
        vmOnTimeEndClicked.onTimeEndClicked()
      }
    }
    4 -> {
      val vm = viewModel
      if (vm != null) {
        val vmDevices = vm.devices.value
        val vmEmails = vm.notificationEmails.value
        val vmOperationalPeriod = vm.operationalPeriod.value
        // Nothing is posted unless devices, emails and operational period all hold values; the
        // times and limits may be null and fall back to defaults below.
        if (vmDevices != null && vmEmails != null && vmOperationalPeriod != null) {
          val saving = vm.saveRequest
          val currentRule = vm.rule
          // A rule with no loaded original gets id 0.
          val id = currentRule?.id ?: 0L
          val startTimeVal = vm.startTime.value
          // Times are formatted as hour and minute in UTC; with no value set, the window defaults
          // to "00:00" through "23:59".
          val startString = if (startTimeVal != null) {
            DateUtils2.formatHourMinute(startTimeVal, DateUtils2.utcTimeZone)
          } else {
            "00:00"
          }

          val endTimeVal = vm.endTime.value
          val endString = if (endTimeVal != null) {
            DateUtils2.formatHourMinute(endTimeVal, DateUtils2.utcTimeZone)
          } else {
            "23:59"
          }
          // Phone numbers and smartphones carry over unchanged from the loaded rule, or are empty
          // when there is none.
          val phoneNumbers = currentRule?.phoneNumbers ?: emptyList()
          val alertSmartphones = currentRule?.smartphones ?: emptyList()
          val emailAlertsDto = vmEmails.map { com.google.android.gms.internal.measurement.w0_2.o(it) }
          // A limit is enabled only when its text parses as a double: "12.5" enables it, while "",
          // "abc" or null leave it disabled. The raw text is stored in either case.
          val minEnabled = vm.minTemperature.value?.let { it.toDoubleOrNull() } != null
          val minLimit = TemperatureLimit(null, minEnabled, vm.minTemperature.value)
          val maxEnabled = vm.maxTemperature.value?.let { it.toDoubleOrNull() } != null
          val maxLimit = TemperatureLimit(null, maxEnabled, vm.maxTemperature.value)
          // Assigning saveRequest is the only output of the save click; observers of that LiveData
          // receive the built rule.
          saving.value = TemperatureRule(
            id,
            vmOperationalPeriod,
            startString,
            endString,
            phoneNumbers,
            emailAlertsDto,
            alertSmartphones,
            minLimit,
            maxLimit,
            vmDevices
          )
        }
      }
    }
    }
  }

  // Reads every needed source first and writes the views afterwards, so all view updates in one
  // pass use the same set of values.
  override fun executeBindings() {
    var dirtyFlagsLocal: Long = 0
    // Takes a snapshot of the flags and clears them under the lock; a change that arrives during
    // this pass sets new bits and gets its own later pass.
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags
      dirtyFlags = 0
    }
    val viewModel = this.viewModel
    var endTimeText: String? = null
    var limitError: String? = null
    var limitErrorPresent = false
    var emailsError: String? = null
    var emailsErrorVisible = false
    var isFormValid = false
    var periods: List<SignoPeriodDto>? = null
    var periodError: String? = null
    var periodErrorPresent = false
    var periodText: String? = null
    var startTimeText: String? = null
    var minTemperatureText: String? = null
    var devicesError: String? = null
    var devicesErrorVisible = false
    var maxTemperatureText: String? = null

    // 0x1fff is the union of every source bit plus the view-model and full-rebind bits.
    if ((dirtyFlagsLocal and 0x1fffL) != 0L) {
      // Each mask is the source's own bit plus 0x1800 (for example 0x1801 for the end time), so
      // the source is also re-read on a new view model or a full rebind.
      // updateLiveDataRegistration re-points the observer so later changes arrive under the same
      // id.
      if ((dirtyFlagsLocal and 0x1801L) != 0L) {
        val viewModelEndTime = viewModel?.endTime
        updateLiveDataRegistration(0, viewModelEndTime)
        endTimeText = DateUtils2.formatUtcTime(ViewDataBinding.safeUnbox(viewModelEndTime?.value))
      }
      // A single limit error feeds both limit layouts below.
      if ((dirtyFlagsLocal and 0x1c00L) != 0L) {
        val viewModelLimitError = viewModel?.thresholdTemperatures?.error
        updateLiveDataRegistration(10, viewModelLimitError)
        limitError = viewModelLimitError?.value
        limitErrorPresent = limitError != null
      }
      if ((dirtyFlagsLocal and 0x1802L) != 0L) {
        val viewModelEmailsError = viewModel?.notificationEmailsField?.error
        updateLiveDataRegistration(1, viewModelEmailsError)
        emailsError = viewModelEmailsError?.value
        emailsErrorVisible = emailsError != null
      }
      // 0x1884 includes bit 4 and bit 128, so a change in either isFormValid or formState re-reads
      // validity; the result sets local bit 0x4000 when valid and 0x2000 when not.
      val saveFlags = dirtyFlagsLocal and 0x1884L
      if (saveFlags != 0L) {
        val viewModelIsFormValid = viewModel?.isFormValid
        updateLiveDataRegistration(2, viewModelIsFormValid)
        isFormValid = ViewDataBinding.safeUnbox(viewModelIsFormValid?.value)
        if (saveFlags != 0L) {
          if (isFormValid) {
              dirtyFlagsLocal = dirtyFlagsLocal or 0x4000L
          }
          else {
              dirtyFlagsLocal = dirtyFlagsLocal or 0x2000L
          }
        }
      }
      // periods is a plain property rather than LiveData, so it is refreshed only on a new view
      // model or a full rebind.
      periods = if ((dirtyFlagsLocal and 0x1800L) != 0L && viewModel != null) viewModel.periods else null
      if ((dirtyFlagsLocal and 0x1808L) != 0L) {
        val viewModelPeriodError = viewModel?.operationalPeriodField?.error
        updateLiveDataRegistration(3, viewModelPeriodError)
        periodError = viewModelPeriodError?.value
        periodErrorPresent = periodError != null
      }
      if ((dirtyFlagsLocal and 0x1810L) != 0L) {
        val viewModelOperationalPeriod = viewModel?.operationalPeriod
        updateLiveDataRegistration(4, viewModelOperationalPeriod)
        periodText = periodLabel(viewModelOperationalPeriod?.value, root.context)
      }
      if ((dirtyFlagsLocal and 0x1820L) != 0L) {
        val viewModelStartTime = viewModel?.startTime
        updateLiveDataRegistration(5, viewModelStartTime)
        startTimeText = DateUtils2.formatUtcTime(ViewDataBinding.safeUnbox(viewModelStartTime?.value))
      }
      if ((dirtyFlagsLocal and 0x1840L) != 0L) {
        val viewModelMinTemperature = viewModel?.minTemperature
        updateLiveDataRegistration(6, viewModelMinTemperature)
        minTemperatureText = viewModelMinTemperature?.value
      }
      if ((dirtyFlagsLocal and 0x1a00L) != 0L) {
        val viewModelDevicesError = viewModel?.devicesField?.error
        updateLiveDataRegistration(9, viewModelDevicesError)
        devicesError = viewModelDevicesError?.value
        devicesErrorVisible = devicesError != null
      }
      if ((dirtyFlagsLocal and 0x1900L) != 0L) {
        val viewModelMaxTemperature = viewModel?.maxTemperature
        updateLiveDataRegistration(8, viewModelMaxTemperature)
        maxTemperatureText = viewModelMaxTemperature?.value
      }
    }

    var saveEnabled = false
    // formState is read and observed under id 7 only when validity came out true; while the form
    // is invalid, this registration is not refreshed in this pass.
    if ((dirtyFlagsLocal and 0x4000L) != 0L) {
      val viewModelFormState = viewModel?.formState
      updateLiveDataRegistration(7, viewModelFormState)
      saveEnabled = ViewDataBinding.safeUnbox(viewModelFormState?.value as Boolean?)
    }
    val saveEnabledFlags = dirtyFlagsLocal and 0x1884L
    // The button is enabled only when both formState and isFormValid are true. A valid form with
    // formState false or null gives false, and an invalid form gives false without reading
    // formState.
    if (saveEnabledFlags == 0L || !isFormValid) {
      saveEnabled = false
    }

    if ((dirtyFlagsLocal and 0x1a00L) != 0L) {
      TextViewBindingAdapter.setText(this.devicesErrorText, devicesError)
      setVisible(this.devicesErrorText, devicesErrorVisible)
    }
    if ((dirtyFlagsLocal and 0x1802L) != 0L) {
      TextViewBindingAdapter.setText(this.notifTypeSubtitle, emailsError)
      setVisible(this.notifTypeSubtitle, emailsErrorVisible)
    }
    // The enabled state is written only when one of its inputs may have changed.
    if (saveEnabledFlags != 0L) {
      this.saveButton.isEnabled = saveEnabled
    }
    // Listeners and text watchers are attached once per full rebind, not on every value change.
    if ((dirtyFlagsLocal and 0x1000L) != 0L) {
      this.saveButton.setOnClickListener(saveClickListener)
      this.operationalRuleSpinner.setOnItemClickListener(itemClickListener)
      this.startTimeFilterCustomOption.setOnClickListener(startTimeClickListener)
      this.stopTimeFilterCustomOption.setOnClickListener(endTimeClickListener)
      // The inverse listeners push typed text into maxTemperature and minTemperature, whose ids 8
      // and 6 then flag bits 256 and 64 and rewrite these inputs on the next pass.
      TextViewBindingAdapter.setTextWatcher(this.firstLimitInput, null, null, null, firstLimitWatcher)
      TextViewBindingAdapter.setTextWatcher(this.secondLimitInput, null, null, null, secondLimitWatcher)
    }
    if ((dirtyFlagsLocal and 0x1c00L) != 0L) {
      this.secondLimitLayout.error = limitError
      this.secondLimitLayout.isErrorEnabled = limitErrorPresent
      this.firstLimitLayout.error = limitError
      this.firstLimitLayout.isErrorEnabled = limitErrorPresent
    }
    if ((dirtyFlagsLocal and 0x1808L) != 0L) {
      this.operationalRuleSpinnerLayout.error = periodError
      this.operationalRuleSpinnerLayout.isErrorEnabled = periodErrorPresent
    }
    if ((dirtyFlagsLocal and 0x1810L) != 0L) {
      TextViewBindingAdapter.setText(this.operationalRuleSpinner, periodText)
    }
    // The dropdown's list is rebound only on a new view model or a full rebind, matching when
    // periods was read.
    if ((dirtyFlagsLocal and 0x1800L) != 0L) {
      this.operationalRuleSpinner.bindOperationalPeriods(periods)
    }
    if ((dirtyFlagsLocal and 0x1820L) != 0L) {
      TextViewBindingAdapter.setText(this.startTimeFilterCustomOption, startTimeText)
    }
    if ((dirtyFlagsLocal and 0x1801L) != 0L) {
      TextViewBindingAdapter.setText(this.stopTimeFilterCustomOption, endTimeText)
    }
    if ((dirtyFlagsLocal and 0x1900L) != 0L) {
      TextViewBindingAdapter.setText(this.firstLimitInput, maxTemperatureText)
    }
    if ((dirtyFlagsLocal and 0x1840L) != 0L) {
      TextViewBindingAdapter.setText(this.secondLimitInput, minTemperatureText)
    }
  }

  // Maps three view ids to their slots in the array that mapBindings fills.
  companion object {
    @JvmField
    val viewIndexById = SparseIntArray()

    init {
      viewIndexById.put(R.id.notif_type_title, 12)
      viewIndexById.put(R.id.devices_recycler, 13)
      viewIndexById.put(R.id.emails_recycler, 14)
    }
  }

  // Accepts only variable id 5, the view model; any other id returns false so the caller knows it
  // was not handled.
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      5 -> setViewModel(variable as SignoRuleTemperatureEditViewModel?)
      else -> return false
    }
    return true
  }
}
