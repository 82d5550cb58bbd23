/*
 * Binds an appointment details screen to an AppointmentViewModel. It shows the view model's
 * selected date as a medium-format date, enables the retry button only while a confirmed
 * appointment exists, and sends cancel and retry clicks back to the view model. Changes arrive as
 * bits in dirtyFlags, set by LiveData callbacks through onFieldChange or by setViewModel and
 * invalidateAll, and each change asks for a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose mask matches, so nothing data-driven shows
 * until a view model is set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.features.appointment.views.AppointmentViewModel
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo
import com.tordavan.protection24.R
import com.google.android.material.button.MaterialButton
import java.text.DateFormat
import java.util.TimeZone

// The appointment the retry button needs: the one confirmed by the user
private val AppointmentViewModel.appointment get() = confirmedAppointment

/**
 * Slot 0 of the bindings array is a RelativeLayout, slots 1 to 3 are the bound text view and
 * buttons, and slots 4 to 8 come from VIEW_IDS, which is why 9 is passed to mapBindings. The same
 * instance also receives click events from its ClickListener objects through onClick.
 */
class AppointmentDetailsBinding @JvmOverloads constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any> = BindingViews.mapBindings(
        bindingComponent,
        root,
        9,
        null,
        VIEW_IDS
    )
) : AppointmentBinding2(
    bindingComponent
    , root
    , bindings[2] as MaterialButton
    , bindings[1] as TextView
    , bindings[3] as MaterialButton
), ClickListener.ClickCallback {
    // The view model is kept in the base class's field
    @get:JvmName("viewModelField") @set:JvmName("viewModelField")
    private var viewModel: AppointmentViewModel?
        get() = mViewModel
        set(value) { mViewModel = value }
    /**
     * Reports clicks with source id 1, which onClick turns into exitAppointment; it is attached to
     * cancelButton only on a full rebind.
     */
    @JvmField
    val clickCallbackOne: ClickListener
    /**
     * Reports clicks with source id 2 from retryButton, which onClick turns into
     * goToAppointmentConfirmation.
     */
    @JvmField
    val clickCallbackTwo: ClickListener
    /**
     * Bit 0x1 is the selected date, 0x2 the appointment, 0x4 the view model and 0x8 a full rebind.
     * It starts at -1, with every bit set, but the init block replaces that with 0x8.
     */
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * Local id 0 is the selectedDate LiveData and 1 is the appointment LiveData, matching the ids
     * passed to updateLiveDataRegistration. Only fieldId 0 counts as a change, and any other local
     * id returns false, so no rebind is reported.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false
            }
            return onChangeViewModelAppointment(fieldId)
        }
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
                changed = true
            }
        }
        return changed
    }

    fun onChangeViewModelAppointment(
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    /**
     * Bit 0x4 lies in both the 0xD and 0xE masks, so a new model re-reads both LiveData sources
     * and moves the observers onto them.
     */
    override fun setViewModel(ViewModel: AppointmentViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    /**
     * Example: after setViewModel only 0x4 is set. It matches 0xD and 0xE, so the date and
     * appointment are re-registered and their views updated, but 0x8 is clear, so the click
     * listeners are not set again.
     */
    protected override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val model = viewModel
        var hasAppointment = false
        var viewModelSelectedDate: Long? = null
        if ((dirtyFlags and 0xFL) != 0L) {
            if ((dirtyFlags and 0xDL) != 0L) {
                // A null model yields a null source, which drops the old registration and leaves
                // the date null, so it is shown as "-".
                val modelSelectedDate = model?.selectedDate
                updateLiveDataRegistration(0, modelSelectedDate)
                viewModelSelectedDate = modelSelectedDate?.value
            }
            if ((dirtyFlags and 0xEL) != 0L) {
                val modelAppointment = model?.appointment
                updateLiveDataRegistration(1, modelAppointment)
                // hasAppointment stays false for a null model, a null LiveData or a null value.
                if (modelAppointment?.value != null) {
                    hasAppointment = true
                }
            }
        }
        // The listeners depend on no data, so they are attached only when invalidateAll has set
        // 0x8.
        if ((dirtyFlags and 0x8L) != 0L) {
            cancelButton.setOnClickListener(clickCallbackOne)
            retryButton.setOnClickListener(clickCallbackTwo)
        }
        if ((dirtyFlags and 0xDL) != 0L) {
            // Medium date in the application's time zone, "-" when there is no date or formatting fails
            val formattedDate: String? = viewModelSelectedDate?.let { selectedDate ->
                runCatching {
                    val longValue: Long = selectedDate
                    val defaultZone: TimeZone = TimeZone.getDefault()
                    val info: LoginInfo? = EpsApplication.loginInfo
                    val zone: TimeZone = EpsApplication.getTimeZone()
                    val dateInstance = DateFormat.getDateInstance(DateFormat.MEDIUM)
                    dateInstance.timeZone = zone
                    dateInstance.format(longValue)
                }.getOrNull()
            }
            messageText.text = formattedDate ?: "-"
        }
        if ((dirtyFlags and 0xEL) != 0L) {
            // This runs only when the appointment, view model or full-rebind bits are set, so a
            // date change alone leaves the enabled state as it was.
            retryButton.isEnabled = hasAppointment
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * This replaces the bits rather than adding to them. Bit 0x8 lies in both 0xD and 0xE, so one
     * full rebind refreshes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Variable id 5 is the view model, the same id setViewModel passes to notifyPropertyChanged;
     * any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> setViewModel(variable as AppointmentViewModel?)
            else -> return false
        }
        return true
    }

    companion object {
        @JvmField
        val VIEW_IDS: SparseIntArray = SparseIntArray()

        init {
            VIEW_IDS.put(R.id.subtitle, 4)
            VIEW_IDS.put(R.id.date_holder, 5)
            VIEW_IDS.put(R.id.date_desc, 6)
            VIEW_IDS.put(R.id.recycler_holder, 7)
            VIEW_IDS.put(R.id.buttons_holder, 8)
        }
    }

    init {
        cancelButton.tag = null
        messageText.tag = null
        (bindings[0] as RelativeLayout).tag = null
        retryButton.tag = null
        // Stores this binding on the root view, so it can be looked up from that view.
        root.setTag(R.id.dataBinding, this)
        clickCallbackOne = ClickListener(this, 1)
        clickCallbackTwo = ClickListener(this, 2)
        // Queues the first full bind after the callbacks exist, because executeBindings attaches
        // them.
        invalidateAll()
    }

    /**
     * With a null view model, either click does nothing.
     */
    override fun onClick(view: View, sourceId: Int) {
        when (sourceId) {
            1 -> {
                val model = viewModel
                if (model != null) {
                    model.exitAppointment()
                }
            }
            2 -> {
                val model = viewModel
                if (model != null) {
                    model.goToAppointmentConfirmation()
                }
            }
        }
    }
}
