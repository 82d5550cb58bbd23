/*
 * Binds the appointment-cancel layout to an AppointmentCancelViewModel. The title shows the
 * appointment date, and the description shows a subtitle built from the date and the start and end
 * times. Two buttons report clicks back to the view model. All pending work is kept in the
 * dirtyFlags bitmask: bit 0x1 is set when the observed appointmentDetails LiveData changes, 0x2
 * when a view model is set, and 0x4 by invalidateAll. Setters and observers only set bits and
 * request a rebind; executeBindings later takes and clears the bits under the lock and refreshes
 * only the views those bits cover.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import com.tordavan.epsmobile.core.model.AppointmentStatus
import com.tordavan.epsmobile.features.appointment.views.AppointmentCancelViewModel
import com.tordavan.epsmobile.features.appointment.views.formatTime
import com.tordavan.protection24.R
import com.google.android.material.button.MaterialButton
import com.zalverel.rasel.rdxTextView.RDxTextView
import java.text.DateFormat
import app.theme.DateUtils2

/**
 * Null-safe wrapper over the String.formatTime extension: a null time stays null and is not
 * formatted.
 */
private fun formatTime(time: String?): String? = time?.formatTime()

public class AppointmentCancelBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AppointmentCancelBindingBase(
    bindingComponent,
    root,
    bindings[3] as MaterialButton,
    bindings[2] as RDxTextView,
    bindings[1] as TextView,
    bindings[4] as MaterialButton
), ClickListener.ClickCallback {

    // Public entry point: collects six view slots from root, with sViewsWithIds naming one extra
    // id-only view, and the private constructor then hands slots 1 to 4 to the base class.
    public constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        BindingViews.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    // Starts at -1 (every bit set) only until init calls invalidateAll, which replaces it with
    // 0x4; it is read and written only inside synchronized(this).
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val cancelListener: ClickListener

    @JvmField
    val backListener: ClickListener

    // invalidateAll must run last, after both listeners are assigned, because the first rebind
    // (bit 0x4) attaches them to the buttons.
    init {
        this.confirmButton.setTag(null)
        (bindings[0] as RelativeLayout).setTag(null)
        this.descriptionText.setTag(null)
        this.titleText.setTag(null)
        this.cancelButton.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // The second argument is the sourceId handed back to onClick: 1 for cancelListener, 2 for
        // backListener.
        cancelListener = ClickListener(this@AppointmentCancelBinding, 1)
        backListener = ClickListener(this@AppointmentCancelBinding, 2)
        invalidateAll()
    }

    // Both branches do nothing when no view model is set; branch 2 copies the current
    // appointmentDetails value into detailsSource.
    override fun onClick(view: View, sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.goBack()
                }
            }

            2 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.detailsSource.value = viewModel.appointmentDetails.value
                }
            }
        }
    }

    override fun executeBindings() {
        // Snapshot then clear under the lock, so bits set by another thread while the views are
        // being updated are kept for the next pass and not lost.
        var dirtyFlagsLocal: Long = 0
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var viewModelDetailsDateFormatted: String? = null
        var cancelButtonResourcesGetStringViewModelDetailsDateCommonAppointmentUtilsFormatDateViewModelDetailsStartTimeCommonAppointmentUtilsFormatTimeViewModelDetailsEndTimeCommonAppointmentUtilsFormatTime:
            String? = null
        // Any of the three bits rebuilds both texts. Example: only 0x1 set (details changed) gives
        // 0x1 and 0x7 = 0x1, so the texts are rebuilt, but the 0x4 listener block below is
        // skipped.
        if ((dirtyFlagsLocal and 0x7L) != 0L) {
            val appointmentDetails = viewModel?.appointmentDetails
            // Registering under local id 0 makes later changes of this LiveData arrive as
            // onFieldChange(0, ...), which sets bit 0x1; a null view model drops the registration.
            updateLiveDataRegistration(0, appointmentDetails)
            val viewModelDetails: AppointmentStatus.AppointmentDetails? = appointmentDetails?.value
            val ViewModelDetailsDate: Long
            var viewModelDetailsAppointmentStartTime: String? = null
            var viewModelDetailsAppointmentEndTime: String? = null
            if (viewModelDetails != null) {
                ViewModelDetailsDate = viewModelDetails.date
                viewModelDetailsAppointmentStartTime = viewModelDetails.startTime
                viewModelDetailsAppointmentEndTime = viewModelDetails.endTime
            } else {
                // With no details, the date falls back to 0 (the epoch) and both times stay null.
                ViewModelDetailsDate = 0L
            }
            viewModelDetailsDateFormatted = DateUtils2.formatCapitalizedDate(ViewModelDetailsDate)
            // Medium-style date in UTC for the subtitle
            val utcTimeZone = DateUtils2.utcTimeZone
            val dateInstance = DateFormat.getDateInstance(DateFormat.MEDIUM)
            dateInstance.timeZone = utcTimeZone
            val _formatDateResult = dateInstance.format(ViewModelDetailsDate)
            val _formatTimeResult = formatTime(viewModelDetailsAppointmentStartTime)
            val _formatTimeResult1 = formatTime(viewModelDetailsAppointmentEndTime)
            // The subtitle resource receives the UTC date, then the start time, then the end time,
            // in that order; the title uses DateUtils2.formatCapitalizedDate instead.
            cancelButtonResourcesGetStringViewModelDetailsDateCommonAppointmentUtilsFormatDateViewModelDetailsStartTimeCommonAppointmentUtilsFormatTimeViewModelDetailsEndTimeCommonAppointmentUtilsFormatTime =
                this.descriptionText.resources.getString(
                    R.string.appointment_cancel_subtitle,
                    _formatDateResult,
                    _formatTimeResult,
                    _formatTimeResult1
                )
        }
        // Click listeners are attached only on a full rebind. Later view-model or data changes
        // need no reattachment, because onClick reads this.viewModel at click time.
        if ((dirtyFlagsLocal and 0x4L) != 0L) {
            this.confirmButton.setOnClickListener(this@AppointmentCancelBinding.cancelListener)
            this.cancelButton.setOnClickListener(this@AppointmentCancelBinding.backListener)
        }
        if ((dirtyFlagsLocal and 0x7L) != 0L) {
            TextViewBindingAdapter.setText(
                this.descriptionText,
                cancelButtonResourcesGetStringViewModelDetailsDateCommonAppointmentUtilsFormatDateViewModelDetailsStartTimeCommonAppointmentUtilsFormatTimeViewModelDetailsEndTimeCommonAppointmentUtilsFormatTime
            )

            TextViewBindingAdapter.setText(
                this.titleText,
                viewModelDetailsDateFormatted
            )
        }
    }

    // True while any bit is set, meaning a recorded change has not yet been applied by
    // executeBindings.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    // Replaces the flags instead of ORing them: 0x4 alone falls inside both masks checked in
    // executeBindings (0x7 and 0x4), so everything is rebuilt.
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    // Only local id 0 (appointmentDetails) is observed; any other id, or a fromWhat other than 0,
    // is ignored and reports false.
    override fun onFieldChange(localFieldId: Int, __self: Any?, fromWhat: Int): Boolean {
        var result = false
        if (localFieldId != 0) {
            return false
        }
        if (fromWhat == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
                result = true
            }
        }
        return result
    }

    // Bit 0x2 makes the next pass re-read appointmentDetails from the new view model and move the
    // LiveData registration to it; 5 is the same variable id that setVariable accepts.
    override fun setViewModel(viewModel: AppointmentCancelViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    // Returns false for any id other than 5, telling the caller this binding does not own that
    // variable.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> setViewModel(variable as AppointmentCancelViewModel?)
            else -> return false
        }
        return true
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // buttons_holder is placed in slot 5 so that mapBindings collects it; this class
            // itself reads only slots 0 to 4.
            sViewsWithIds.put(R.id.buttons_holder, 5)
        }
    }
}
