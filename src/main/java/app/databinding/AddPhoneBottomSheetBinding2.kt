/*
 * Binds a bottom sheet for adding or editing a phone number to an AddPhoneBottomSheetViewModel. It
 * pushes LiveData values into the views and copies user edits back. Each LiveData that a bind
 * reads is registered under a local field id from 0 to 6. When one of them changes, onFieldChange
 * sets the matching bit in mDirtyFlags, and the rebind that follows runs executeBindings, which
 * takes and clears the flags under a lock and refreshes only the views whose masks match. Bit 0x80
 * marks a new view model, and 0x100 marks a full pass that also attaches the click and inverse
 * listeners.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.AdapterViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickListener
import com.tordavan.epsmobile.features.common.views.setAdapterItems
import com.tordavan.epsmobile.features.common.views.setVisible
import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddPhoneBottomSheetViewModel
import com.tordavan.epsmobile.views.CountryPrefixSpinner
import com.tordavan.protection24.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The primary constructor takes an array of views that is already mapped, and each index picks the
 * view handed to the base class, so the array order must match the indices used here and in the
 * fields below.
 */
class AddPhoneBottomSheetBinding2 private constructor(
        _bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : AddPhoneBottomSheetBinding(_bindingComponent, root, bindings[6] as TextInputLayout, bindings[7] as TextInputEditText, bindings[5] as CountryPrefixSpinner, bindings[3] as AppCompatAutoCompleteTextView, bindings[8] as MaterialButton, bindings[2] as TextView), ClickListener.ClickCallback {

    /**
     * Builds the view array from root with 11 slots, indices 0 to 10, where slots 9 and 10 are
     * looked up by id through sViewsWithIds.
     */
    constructor(_bindingComponent: DataBindingComponent?, root: View) : this(
            _bindingComponent,
            root,
            BindingViews.mapBindings(
                    _bindingComponent,
                    root,
                    11,
                    null,
                    sViewsWithIds))

    // Inverse Binding Event Handlers
    val phoneTextListener: InverseBindingListener = object : InverseBindingListener {
        // Runs when the text of phoneInput changes and writes it into otherPhoneNumber. That fires
        // onFieldChange for field 4 and then a rebind that sets the same text back, which has no
        // effect because TextViewBindingAdapter.setText skips unchanged text. It does nothing
        // while viewModel or the LiveData is null.
        override fun onChange() {
            val userInput = TextViewBindingAdapter.getTextString(phoneInput)
            val viewModel1 = viewModel
            if (viewModel1 != null) {
                val viewModelOtherPhoneNumber = viewModel1.otherPhoneNumber
                if (viewModelOtherPhoneNumber != null) {
                    viewModelOtherPhoneNumber.value = userInput
                }
            }
        }
    }
    val prefixSelectionListener: InverseBindingListener = object : InverseBindingListener {
        // Copies the selected position of the spinner into selectedCountryIndex, and the position
        // check in executeBindings keeps that value from being pushed back into the spinner.
        override fun onChange() {
            val userInput = prefixSpinner.selectedItemPosition
            val viewModel1 = viewModel
            if (viewModel1 != null) {
                val viewModelSelectedCountryIndex = viewModel1.selectedCountryIndex
                if (viewModelSelectedCountryIndex != null) {
                    viewModelSelectedCountryIndex.value = userInput
                }
            }
        }
    }
    val otherPhoneTextListener: InverseBindingListener = object : InverseBindingListener {
        // Reads countryInput and stores its text in selectedPhoneNumber, the LiveData that
        // executeBindings shows in countryInput under mask 0x188.
        override fun onChange() {
            val userInput = TextViewBindingAdapter.getTextString(countryInput)
            val viewModel1 = viewModel
            if (viewModel1 != null) {
                val viewModelSelectedPhoneNumber = viewModel1.selectedPhoneNumber
                if (viewModelSelectedPhoneNumber != null) {
                    viewModelSelectedPhoneNumber.value = userInput
                }
            }
        }
    }
    /**
     * Bits 0x1 to 0x40 stand for LiveData fields 0 to 6, 0x80 for a new viewModel and 0x100 for a
     * full rebind. The value starts at -1, so every bit is set until init calls invalidateAll, and
     * it is only changed inside synchronized(this).
     */
    var mDirtyFlags: Long = -1L

    /**
     * Slots 1 and 4 hold views that only this class keeps, because they are not passed to the base
     * class.
     */
    val iconView: ImageView = bindings[1] as ImageView
    val phoneLayout2: RelativeLayout = bindings[4] as RelativeLayout

    // bindings
    val mCallback1: ClickListener
    val mCallback2: ClickListener

    /**
     * Clears the tag of each mapped view, stores this binding on root under R.id.dataBinding, and
     * then creates the click listeners before invalidateAll, so that the first full bind has them
     * to attach.
     */
    init {
        this.phoneLayout.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        this.iconView.setTag(null)
        this.phoneLayout2.setTag(null)
        this.phoneInput.setTag(null)
        this.prefixSpinner.setTag(null)
        this.countryInput.setTag(null)
        this.submitButton.setTag(null)
        this.errorText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // listeners
        mCallback1 = ClickListener(this, 2)
        // mCallback1 carries id 2 and is set on submitButton, while this one carries id 1 and is
        // set on iconView, and onClick branches on those ids.
        mCallback2 = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Replaces the flags with only 0x100, which every mask in executeBindings includes, so the
     * next bind refreshes all views and reattaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 256
        }
        requestRebind()
    }

    /**
     * Returns true while any dirty bit is waiting, since executeBindings is the only place that
     * resets the flags to 0.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Setting 0x80 makes every section that depends on viewModel reload and re-register its
     * LiveData, and notifyPropertyChanged uses id 5, the same id that setVariable accepts. The
     * listeners are not reattached because 0x100 stays clear.
     */
    override fun setViewModel(ViewModel: AddPhoneBottomSheetViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    /**
     * localFieldId is the index passed to updateLiveDataRegistration, and fieldId 0 means the
     * value of that LiveData changed, so its bit is set and true is returned to request a rebind.
     * For example, a new isFormValid value arrives as (2, _, 0) and sets 0x4, and the next bind
     * only re-evaluates masks that contain 0x4. Other fieldIds, and localFieldIds above 6, return
     * false.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> return onVisibilityChanged(fieldId)
            2 -> return onFormValidChanged(fieldId)
            3 -> return onPhoneNumberChanged(fieldId)
            4 -> return onOtherPhoneNumberChanged(fieldId)
            5 -> return onSpinnerPositionChanged(fieldId)
            6 -> return onPrefixListChanged(fieldId)
        }
        return false
    }

    /**
     * Field 4, otherPhoneNumber, owns bit 0x10, and the helpers below follow the same pattern for
     * bits 0x20, 0x2, 0x8, 0x40 and 0x4.
     */
    fun onOtherPhoneNumberChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    fun onSpinnerPositionChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    fun onVisibilityChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onPhoneNumberChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onPrefixListChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    fun onFormValidChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Reads and clears the flags in one locked step, so a change that arrives during the bind sets
     * fresh bits for the next pass instead of being lost. It first reads every needed value from
     * the view model and then writes the views, each under the bit of its field combined with
     * 0x180.
     */
    override fun executeBindings() {
        // dirty flag values
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var viewModelOtherPhoneNumberErrorValue: String? = null
        var viewModelOtherPhoneNumberVisibilityValue = false
        var viewModelFormIsValidValue = false
        var viewModelSelectedPhoneNumber: String? = null
        var viewModelOtherPhoneNumber: String? = null
        var viewModelExistingPhoneNumbersValue: ArrayList<*>? = null
        var titleText: String? = null
        var submitText: String? = null
        var viewModelSelectedCountryIndexValue = 0
        // 0x1ff covers every bit from 0x1 to 0x100, so when none of them is set nothing is read.
        if (dirtyFlags and 0x1ffL != 0L) {
            if (dirtyFlags and 0x181L != 0L) {
                val viewModelOtherPhoneNumberValidation = viewModel?.otherPhoneNumberValidation
                val viewModelOtherPhoneNumberError = viewModelOtherPhoneNumberValidation?.error
                // Registering the LiveData again on each read points observation at the current
                // object, so after a new viewModel is set, changes from the previous one no longer
                // reach this binding.
                updateLiveDataRegistration(0, viewModelOtherPhoneNumberError)
                if (viewModelOtherPhoneNumberError != null) {
                    viewModelOtherPhoneNumberErrorValue = viewModelOtherPhoneNumberError.value as String?
                }
            }
            val titleDirtyFlags = dirtyFlags and 0x180L
            if (titleDirtyFlags != 0L) {
                // an edited number switches the texts to the modify variant
                val isEditing = viewModel?.editedPhoneNumber != null
                if (titleDirtyFlags != 0L) {
                    dirtyFlags = if (isEditing) {
                        dirtyFlags or 0x400L or 0x1000L
                    } else {
                        dirtyFlags or 0x200L or 0x800L
                    }
                }
                // For example, when editedPhoneNumber is set, the title uses
                // phone_number_selection_title_modify and the button uses global_save, and
                // otherwise the add title and ihm_global_ajouter are used. editedPhoneNumber is
                // read directly without registration, so both texts are only recomputed on 0x80 or
                // 0x100.
                titleText = this.errorText.resources.getString(if (isEditing) R.string.phone_number_selection_title_modify else R.string.phone_number_selection_title_add)
                submitText = this.submitButton.resources.getString(if (isEditing) R.string.global_save else R.string.ihm_global_ajouter)
            }
            if (dirtyFlags and 0x182L != 0L) {
                val viewModelOtherPhoneNumberVisibility = viewModel?.otherPhoneNumberVisibility
                updateLiveDataRegistration(1, viewModelOtherPhoneNumberVisibility)
                // safeUnbox turns a null value or a missing LiveData into false, so the
                // other-phone row receives false until a value exists.
                viewModelOtherPhoneNumberVisibilityValue = ViewDataBinding.safeUnbox(viewModelOtherPhoneNumberVisibility?.value)
            }
            if (dirtyFlags and 0x184L != 0L) {
                val viewModelFormIsValid = viewModel?.isFormValid
                updateLiveDataRegistration(2, viewModelFormIsValid)
                viewModelFormIsValidValue = ViewDataBinding.safeUnbox(viewModelFormIsValid?.value)
            }
            if (dirtyFlags and 0x188L != 0L) {
                val viewModelSelectedPhoneNumberData = viewModel?.selectedPhoneNumber
                updateLiveDataRegistration(3, viewModelSelectedPhoneNumberData)
                if (viewModelSelectedPhoneNumberData != null) {
                    viewModelSelectedPhoneNumber = viewModelSelectedPhoneNumberData.value
                }
            }
            if (dirtyFlags and 0x190L != 0L) {
                val viewModelOtherPhoneNumberData = viewModel?.otherPhoneNumber
                updateLiveDataRegistration(4, viewModelOtherPhoneNumberData)
                if (viewModelOtherPhoneNumberData != null) {
                    viewModelOtherPhoneNumber = viewModelOtherPhoneNumberData.value
                }
            }
            if (dirtyFlags and 0x1a0L != 0L) {
                val viewModelSelectedCountryIndex = viewModel?.selectedCountryIndex
                updateLiveDataRegistration(5, viewModelSelectedCountryIndex)
                // A null index unboxes to 0, which selects the first position of the spinner.
                viewModelSelectedCountryIndexValue = ViewDataBinding.safeUnbox(viewModelSelectedCountryIndex?.value)
            }
            if (dirtyFlags and 0x1c0L != 0L) {
                val viewModelExistingPhoneNumbers = viewModel?.existingPhoneNumbers
                updateLiveDataRegistration(6, viewModelExistingPhoneNumbers)
                if (viewModelExistingPhoneNumbers != null) {
                    viewModelExistingPhoneNumbersValue = viewModelExistingPhoneNumbers.value as ArrayList<*>?
                }
            }
        }
        if (dirtyFlags and 0x181L != 0L) {
            this.phoneLayout.error = viewModelOtherPhoneNumberErrorValue
        }
        // Only the full pass attaches listeners, and they read viewModel at the time they fire, so
        // a later setViewModel needs no reattachment.
        if (dirtyFlags and 0x100L != 0L) {
            this.iconView.setOnClickListener(this.mCallback2)
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.phoneTextListener)
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.prefixSpinner, null, null, this.prefixSelectionListener)
            TextViewBindingAdapter.setTextWatcher(this.countryInput, null, null, null, this.otherPhoneTextListener)
            this.submitButton.setOnClickListener(this.mCallback1)
        }
        if (dirtyFlags and 0x182L != 0L) {
            this.phoneLayout2.setVisible(viewModelOtherPhoneNumberVisibilityValue)
        }
        if (dirtyFlags and 0x190L != 0L) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelOtherPhoneNumber)
        }
        if (dirtyFlags and 0x1a0L != 0L) {
            // setSelection is called only when the position differs, so a position that came from
            // the spinner through prefixSelectionListener is not applied to it again.
            if (this.prefixSpinner.selectedItemPosition != viewModelSelectedCountryIndexValue) {
                this.prefixSpinner.setSelection(viewModelSelectedCountryIndexValue)
            }
        }
        if (dirtyFlags and 0x188L != 0L) {
            TextViewBindingAdapter.setText(this.countryInput, viewModelSelectedPhoneNumber)
        }
        if (dirtyFlags and 0x1c0L != 0L) {
            this.countryInput.setAdapterItems(viewModelExistingPhoneNumbersValue, null)
        }
        if (dirtyFlags and 0x184L != 0L) {
            this.submitButton.isEnabled = viewModelFormIsValidValue
        }
        if (dirtyFlags and 0x180L != 0L) {
            TextViewBindingAdapter.setText(this.submitButton, submitText)
            TextViewBindingAdapter.setText(this.errorText, titleText)
        }
    }

    /**
     * Maps two layout ids to slots 9 and 10, which no binding expression here uses.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.view, 9)
            sViewsWithIds.put(R.id.other_phone_prefix_spinner_holder, 10)
        }
    }

    // Listener Stub Implementations
    override fun onClick(sourceView: View, callbackId: Int) {
        // Does nothing when no viewModel is set.
        val viewModel = this.viewModel
        when (callbackId) {
            1 -> {
                if (viewModel != null) {
                    viewModel.onCloseClicked()
                }
            }
            2 -> {
                if (viewModel != null) {
                    viewModel.onSaveClicked()
                }
            }
        }
    }

        /**
         * Accepts only variable id 5, the viewModel, and returns false for any other id so callers
         * know the value was not applied.
         */
        override fun setVariable(variableId: Int, variable: Any?): Boolean {
            when (variableId) {
                5 -> setViewModel(variable as AddPhoneBottomSheetViewModel?)
                else -> return false
            }
            return true
        }
}
