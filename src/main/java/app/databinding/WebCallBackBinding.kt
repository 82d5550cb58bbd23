/*
 * Binds the web callback form to a WebCallBackViewModel in both directions. Nine LiveData values
 * from the view model are observed under local ids 0 to 8: three field values, three validator
 * errors, the prefix list, form validity and number visibility. Each id owns one bit from 0x1 to
 * 0x100 in dirtyFlags, 0x200 marks a new view model and 0x400 a full rebind. Observer callbacks
 * only set bits and request a rebind, and executeBindings consumes the bits to update only the
 * matching views. In the other direction, text watchers on three fields write typed text back into
 * the view model's LiveData, and the prefix spinner's selection is stored on the view model.
 */
package app.databinding

import androidx.databinding.adapters.AdapterViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import callback.OnItemSelectedListener
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.features.common.views.setAdapterItems
import com.tordavan.epsmobile.features.common.views.setVisible
import com.tordavan.epsmobile.features.webcallback.viewmodel.WebCallBackViewModel
import com.tordavan.epsmobile.models.Country
import com.tordavan.epsmobile.views.CountryPrefixSpinner
import com.tordavan.protection24.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import webcallback.PhoneCountryCode as WebCallbackReason

/**
 * Delegates to View.setVisible with the view passed first.
 */
private fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
/**
 * Delegates to the AutoCompleteTextView extension; both calls in executeBindings pass a null
 * labelProvider.
 */
private fun <T> setAdapterItems(view: AppCompatAutoCompleteTextView, items: List<T>?, labelProvider: ((T) -> String)?) =
    view.setAdapterItems(items, labelProvider)

public class WebCallBackBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : WebCallBackBindingBase(
    bindingComponent,
    root,
    bindings[12] as ImageView,
    bindings[7] as TextInputLayout,
    bindings[4] as AppCompatAutoCompleteTextView,
    bindings[9] as MaterialButton,
    bindings[1] as TextInputLayout,
    bindings[2] as AppCompatAutoCompleteTextView,
    bindings[8] as TextInputEditText,
    bindings[6] as CountryPrefixSpinner,
), OnItemSelectedListener.ItemSelectedHandler {

    // Collects fourteen slots, indices 0 to 13, including the four id-only views listed in
    // sViewsWithIds; the private constructor passes eight of them to the base class and keeps 0, 3
    // and 5 itself.
    public constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        BindingViews.mapBindings(bindingComponent, root, 14, null, sViewsWithIds)
    )

    // Reverse binding for fieldFive: on each text change it copies the text into
    // telephoneSpinnerValue, and the text is not stored when there is no view model or no
    // LiveData. Bit 0x20 then sets the text back, and TextViewBindingAdapter.setText leaves the
    // view alone when the text is unchanged, so the round trip stops there.
    @JvmField
    val fieldFiveTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val text = TextViewBindingAdapter.getTextString(this@WebCallBackBinding.fieldFive)
            val model = this@WebCallBackBinding.viewModel
            if (model != null) {
                val telephoneSpinnerValue = model.telephoneSpinnerValue
                if (telephoneSpinnerValue != null) {
                    telephoneSpinnerValue.value = text
                }
            }
        }
    }

    // Same pattern for fieldOne, writing into objectSpinnerValue; bit 0x40 carries the value back
    // to the view.
    @JvmField
    val fieldOneTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val text = TextViewBindingAdapter.getTextString(this@WebCallBackBinding.fieldOne)
            val model = this@WebCallBackBinding.viewModel
            if (model != null) {
                val objectSpinnerValue = model.objectSpinnerValue
                if (objectSpinnerValue != null) {
                    objectSpinnerValue.value = text
                }
            }
        }
    }

    // Same pattern for fieldTwo, writing into newTelephoneValue; bit 0x4 carries the value back to
    // the view.
    @JvmField
    val fieldTwoTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val text = TextViewBindingAdapter.getTextString(this@WebCallBackBinding.fieldTwo)
            val model = this@WebCallBackBinding.viewModel
            if (model != null) {
                val newTelephoneValue = model.newTelephoneValue
                if (newTelephoneValue != null) {
                    newTelephoneValue.value = text
                }
            }
        }
    }

    // The layout's views under the names the base class gives them
    private val newTelephoneInputLayout: TextInputLayout get() = numberLayout
    // Each alias is a getter, so it returns whatever the base-class property holds at the moment
    // of the call.
    private val fieldFive: AppCompatAutoCompleteTextView get() = prefixField
    private val fieldSix: MaterialButton get() = submitButton
    private val layoutField: TextInputLayout get() = codeLayout
    private val fieldOne: AppCompatAutoCompleteTextView get() = codeField
    private val fieldTwo: TextInputEditText get() = numberField
    private val phoneNumberCountryPrefix: CountryPrefixSpinner get() = prefixSpinner

    // Holds -1 only until init's invalidateAll sets it to 0x400; it is guarded by
    // synchronized(this).
    @JvmField
    var dirtyFlags: Long = -1L

    // Slot 3, which the base constructor does not take; it displays the telephoneSpinnerValidator
    // error.
    @JvmField
    val callbackPhoneInputLayout: TextInputLayout

    // Slot 5, shown or hidden according to telephoneVisibility.
    @JvmField
    val relativeLayoutNumberHolder: RelativeLayout

    // Forwards item selections to onItemSelected; it is attached to the prefix spinner only on a
    // full rebind.
    @JvmField
    val countrySpinnerCallback: OnItemSelectedListener

    // The three text listeners and countrySpinnerCallback must exist before invalidateAll, because
    // its 0x400 pass attaches them.
    init {
        this.newTelephoneInputLayout.tag = null
        (bindings[0] as FrameLayout).tag = null
        callbackPhoneInputLayout = bindings[3] as TextInputLayout
        callbackPhoneInputLayout.tag = null
        relativeLayoutNumberHolder = bindings[5] as RelativeLayout
        relativeLayoutNumberHolder.tag = null
        fieldFive.tag = null
        fieldSix.tag = null
        layoutField.tag = null
        fieldOne.tag = null
        fieldTwo.tag = null
        phoneNumberCountryPrefix.tag = null
        root.setTag(R.id.dataBinding, this)
        countrySpinnerCallback = OnItemSelectedListener(this@WebCallBackBinding)
        invalidateAll()
    }

    // Observer for newTelephoneValue (local id 2): sets bit 0x4 when fromWhat is 0, and any other
    // fromWhat is ignored and returns false.
    public fun onChangeNewTelephoneValue(fromWhat: Int): Boolean {
        if (fromWhat == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    // Observer for the newTelephoneValidator error (local id 1), bit 0x2.
    public fun onChangeNewTelephoneValidatorError(fromWhat: Int): Boolean {
        if (fromWhat == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    // Observer for objectSpinnerValue (local id 6), bit 0x40.
    public fun onChangeObjectSpinnerValue(fromWhat: Int): Boolean {
        if (fromWhat == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    // Observer for the objectSpinnerValidator error (local id 7), bit 0x80.
    public fun onChangeObjectSpinnerValidatorError(fromWhat: Int): Boolean {
        if (fromWhat == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
                return true
            }
        }
        return false
    }

    // Observer for telephoneSpinnerValue (local id 5), bit 0x20.
    public fun onChangeTelephoneSpinnerValue(fromWhat: Int): Boolean {
        if (fromWhat == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    // Observer for telephoneVisibility (local id 8), bit 0x100.
    public fun onChangeTelephoneVisibility(fromWhat: Int): Boolean {
        if (fromWhat == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
                return true
            }
        }
        return false
    }

    /**
     * Stores the prefix of the country selected in the prefix spinner.
     */
    override fun onItemSelected(view: AdapterView<*>?, position: Int) {
        // Nothing is stored when no view model is set; the cast requires the adapter's item at
        // position to be a Country.
        val model = viewModel
        if (model != null) {
            val item: Any? = view?.adapter?.getItem(position)
            val prefix = (item as Country).prefix
            // lastPhoneNumber is not read by any block in executeBindings, so storing it does not
            // trigger a rebind.
            model.lastPhoneNumber = prefix
        }
    }

    public override fun executeBindings() {
        var dirtyFlagsLocal: Long = 0
        // Snapshot and clear under the lock, so bits set during the update are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var listTelephoneSpinnerValidatorLiveError: String? = null
        var listFieldFourError: String? = null
        var countryCodeToAreaCode: List<String>? = null
        var fieldTwoToString: String? = null
        var listObjectSpinnerListHasErrorObjectSpinnerValidatorLiveError: String? = null
        var listField: ArrayList<String>? = null
        var programmaticCallback: Boolean = false
        var textString: String? = null
        var fieldOneToCharSequence: String? = null
        var isElementListFieldVisibility: Boolean = false
        var value: Boolean = false

        // 0x7ff covers all eleven bits. Each inner mask is one data bit plus 0x600, so a new view
        // model or a full rebind recomputes every value, while a single LiveData change recomputes
        // only its own. Example: only 0x20 set (telephoneSpinnerValue changed) matches 0x620
        // alone, so only fieldFive's text is refreshed.
        if ((dirtyFlagsLocal and 0x7ffL) != 0L) {
            if ((dirtyFlagsLocal and 0x601L) != 0L) {
                val telephoneSpinnerValidatorError = viewModel?.telephoneSpinnerValidator?.error
                // Each updateLiveDataRegistration call attaches the observer for its local id to
                // the current view model's LiveData, or drops it when that is null; this is what
                // later routes changes into onFieldChange.
                updateLiveDataRegistration(0, telephoneSpinnerValidatorError)
                listTelephoneSpinnerValidatorLiveError = telephoneSpinnerValidatorError?.value as String?
            }
            if ((dirtyFlagsLocal and 0x602L) != 0L) {
                val newTelephoneValidatorError = viewModel?.newTelephoneValidator?.error
                updateLiveDataRegistration(1, newTelephoneValidatorError)
                listFieldFourError = newTelephoneValidatorError?.value as String?
            }
            // This block depends only on 0x200 and 0x400, because forcedObject and
            // EpsApplication.loginInfo are not observed; a change in either appears only after
            // setViewModel or invalidateAll.
            if ((dirtyFlagsLocal and 0x600L) != 0L) {
                var listForced: String? = null
                if (viewModel != null) {
                    listForced = viewModel.forcedObject
                    val loginInfo = EpsApplication.loginInfo
                    if (loginInfo != null) {
                        val webcallbackReasons = loginInfo.webcallbackReasons
                        if (webcallbackReasons != null) {
                            // Keep only the reasons that have a label
                            val webcallbackReasonsAsCode = ArrayList<String>()
                            // Example: three reasons, one of whose codes has no entry in
                            // WebCallbackReason.labels, yield a two-item list. A missing loginInfo
                            // or reason list gives an empty list, and with no view model the list
                            // stays null.
                            for (webcallbackReason in webcallbackReasons) {
                                val label = WebCallbackReason.labels[webcallbackReason.code] as String?
                                if (label != null) {
                                    webcallbackReasonsAsCode.add(label)
                                }
                            }
                            countryCodeToAreaCode = webcallbackReasonsAsCode
                        } else {
                            countryCodeToAreaCode = emptyList()
                        }
                    } else {
                        countryCodeToAreaCode = emptyList()
                    }
                }
                // The reason field is shown only when forcedObject is null; with no view model,
                // listForced stays null, so the field is shown.
                value = listForced == null
            }
            if ((dirtyFlagsLocal and 0x604L) != 0L) {
                val newTelephoneValue = viewModel?.newTelephoneValue
                updateLiveDataRegistration(2, newTelephoneValue)
                fieldTwoToString = newTelephoneValue?.value
            }
            if ((dirtyFlagsLocal and 0x680L) != 0L) {
                val objectSpinnerValidatorError = viewModel?.objectSpinnerValidator?.error
                updateLiveDataRegistration(7, objectSpinnerValidatorError)
                listObjectSpinnerListHasErrorObjectSpinnerValidatorLiveError =
                    objectSpinnerValidatorError?.value as String?
            }
            if ((dirtyFlagsLocal and 0x608L) != 0L) {
                val phoneListSpinner = viewModel?.phoneListSpinner
                updateLiveDataRegistration(3, phoneListSpinner)
                listField = phoneListSpinner?.value as ArrayList<String>?
            }
            if ((dirtyFlagsLocal and 0x610L) != 0L) {
                val formValid = viewModel?.formValid
                updateLiveDataRegistration(4, formValid)
                // safeUnbox turns a null value into false, so the submit button stays disabled
                // until formValid holds true.
                programmaticCallback = ViewDataBinding.safeUnbox(formValid?.value)
            }
            if ((dirtyFlagsLocal and 0x620L) != 0L) {
                val telephoneSpinnerValue = viewModel?.telephoneSpinnerValue
                updateLiveDataRegistration(5, telephoneSpinnerValue)
                textString = telephoneSpinnerValue?.value
            }
            if ((dirtyFlagsLocal and 0x640L) != 0L) {
                val objectSpinnerValue = viewModel?.objectSpinnerValue
                updateLiveDataRegistration(6, objectSpinnerValue)
                fieldOneToCharSequence = objectSpinnerValue?.value
            }
            if ((dirtyFlagsLocal and 0x700L) != 0L) {
                val telephoneVisibility = viewModel?.telephoneVisibility
                updateLiveDataRegistration(8, telephoneVisibility)
                // A null visibility value also unboxes to false, which hides the number holder.
                isElementListFieldVisibility =
                    ViewDataBinding.safeUnbox(telephoneVisibility?.value as Boolean?)
            }
        }
        // Each apply step reuses the mask of its compute step, so a view is touched only when its
        // value was recomputed.
        if ((dirtyFlagsLocal and 0x602L) != 0L) {
            this.newTelephoneInputLayout.setError(listFieldFourError)
        }
        if ((dirtyFlagsLocal and 0x601L) != 0L) {
            this.callbackPhoneInputLayout.setError(listTelephoneSpinnerValidatorLiveError)
        }
        if ((dirtyFlagsLocal and 0x700L) != 0L) {
            setVisible(this.relativeLayoutNumberHolder, isElementListFieldVisibility)
        }
        if ((dirtyFlagsLocal and 0x620L) != 0L) {
            TextViewBindingAdapter.setText(this.fieldFive, textString)
        }
        if ((dirtyFlagsLocal and 0x608L) != 0L) {
            // fieldFive gets its dropdown entries from phoneListSpinner and its text from
            // telephoneSpinnerValue, under separate bits.
            setAdapterItems(this.fieldFive, listField, null)
        }
        // Bit 0x400 is a full rebind: attach the listeners once
        if ((dirtyFlagsLocal and 0x400L) != 0L) {
            // The three nulls leave the before, on and after text callbacks unset; only the
            // attribute-change listener is installed.
            TextViewBindingAdapter.setTextWatcher(this.fieldFive, null, null, null, fieldFiveTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(this.fieldOne, null, null, null, fieldOneTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(this.fieldTwo, null, null, null, fieldTwoTextAttrChanged)
            // The two nulls leave the spinner's nothing-selected and attribute-change callbacks
            // unset.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.phoneNumberCountryPrefix, countrySpinnerCallback, null, null)
        }
        if ((dirtyFlagsLocal and 0x610L) != 0L) {
            // The submit button's enabled state follows formValid.
            this.fieldSix.setEnabled(programmaticCallback)
        }
        if ((dirtyFlagsLocal and 0x680L) != 0L) {
            this.layoutField.setError(listObjectSpinnerListHasErrorObjectSpinnerValidatorLiveError)
        }
        // layoutField visibility and fieldOne's dropdown entries both come from the 0x600 block.
        if ((dirtyFlagsLocal and 0x600L) != 0L) {
            setVisible(this.layoutField, value)
            setAdapterItems(this.fieldOne, countryCodeToAreaCode, null)
        }
        if ((dirtyFlagsLocal and 0x640L) != 0L) {
            TextViewBindingAdapter.setText(this.fieldOne, fieldOneToCharSequence)
        }
        if ((dirtyFlagsLocal and 0x604L) != 0L) {
            TextViewBindingAdapter.setText(this.fieldTwo, fieldTwoToString)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    // Assigns instead of ORing: 1024 is bit 0x400, which lies inside every mask in
    // executeBindings, so every value is recomputed and the listeners are attached.
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1024L
        }
        requestRebind()
    }

    // Dispatches by local id to the matching observer. Id 0 (the telephoneSpinnerValidator error,
    // bit 0x1) is handled inline, and unknown ids return false.
    public override fun onFieldChange(localFieldId: Int, __self: Any?, fromWhat: Int): Boolean {
        var result = false
        when (localFieldId) {
            0 -> {
                if (fromWhat == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                        result = true
                    }
                }
                return result
            }
            1 -> return onChangeNewTelephoneValidatorError(fromWhat)
            2 -> return onChangeNewTelephoneValue(fromWhat)
            3 -> return onChangePhoneListSpinner(fromWhat)
            4 -> return onChangeFormValid(fromWhat)
            5 -> return onChangeTelephoneSpinnerValue(fromWhat)
            6 -> return onChangeObjectSpinnerValue(fromWhat)
            7 -> return onChangeObjectSpinnerValidatorError(fromWhat)
            8 -> return onChangeTelephoneVisibility(fromWhat)
            else -> return false
        }
    }

    // Bit 0x200 recomputes every value from the new view model and moves all nine LiveData
    // registrations to it. It does not reattach the listeners, which read this.viewModel when they
    // fire. 5 is the id that setVariable accepts.
    public override fun setViewModel(viewModel: WebCallBackViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    // Observer for formValid (local id 4), bit 0x10.
    public fun onChangeFormValid(fromWhat: Int): Boolean {
        if (fromWhat == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    // Observer for phoneListSpinner (local id 3), bit 0x8.
    public fun onChangePhoneListSpinner(fromWhat: Int): Boolean {
        if (fromWhat == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
                return true
            }
        }
        return false
    }

    // Only variable id 5 is accepted; any other id returns false.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> setViewModel(variable as WebCallBackViewModel?)
            else -> return false
        }
        return true
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Slots 10 to 13 hold views the layout names by id; slot 12 is also the first view
            // passed to the base constructor.
            sViewsWithIds.put(R.id.content, 10)
            sViewsWithIds.put(R.id.view, 11)
            sViewsWithIds.put(R.id.closeBottomSheetButton, 12)
            sViewsWithIds.put(R.id.webcallback_phone_prefix_spinner_holder, 13)
        }
    }
}
