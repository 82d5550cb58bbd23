/*
 * Keeps a sponsorship form's views and its view model in step, in both directions. The constructor
 * maps the 30 views, and init clears their tags and asks for a full rebind. Each rebind reads
 * every observed value into the views; only a full rebind also installs the listeners that write
 * user edits back. Setting the view model, or any observed change, sets a dirty bit and schedules
 * another rebind. The three pair lists fix which view shows which value and the order in which
 * values are observed.
 */
package app.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFormViewModel
import com.tordavan.epsmobile.views.CountryPrefixSpinner
import com.tordavan.protection24.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalverel.rasel.rdxTextView.RDxTextView

/**
 * Binding of the sponsorship form: each field and check box is tied both ways to its value in the
 * view model, each field's layout shows its validator's error, the gift radios show and set the
 * gift type, the gift cards show only for a gift sponsorship, and submit is enabled by the form's
 * validity. Any observed change rebinds the whole form (0x1); 0x2 marks a new view model and 0x4 a
 * full rebind.
 */
class SponsorshipFormBindingImpl private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : SponsorshipFormBinding(bindingComponent, root,
        bindings[1] as AppCompatAutoCompleteTextView, bindings[2] as CardView, bindings[3] as AppCompatRadioButton,
        bindings[4] as CardView, bindings[5] as AppCompatRadioButton, bindings[6] as CardView, bindings[7] as AppCompatRadioButton,
        bindings[8] as AppCompatAutoCompleteTextView, bindings[9] as TextInputLayout, bindings[10] as TextInputLayout,
        bindings[11] as TextInputLayout, bindings[12] as TextInputLayout, bindings[13] as TextInputLayout,
        bindings[14] as TextInputLayout, bindings[15] as TextInputLayout, bindings[16] as AppCompatAutoCompleteTextView,
        bindings[17] as RadioGroup, bindings[18] as TextInputEditText, bindings[19] as EditText,
        bindings[20] as TextInputEditText, bindings[21] as TextInputEditText, bindings[22] as TextInputEditText,
        bindings[23] as TextInputEditText, bindings[24] as CountryPrefixSpinner, bindings[25] as TextInputEditText,
        bindings[26] as CheckBox, bindings[27] as RDxTextView, bindings[28] as CheckBox, bindings[29] as MaterialButton) {

    /**
     * The mapped array holds 30 entries: index 0 is the root layout and 1 to 29 are the views the
     * primary constructor casts in that order, so the layout and these casts must change together.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
            bindingComponent, root, BindingViews.mapBindings(bindingComponent, root, 30, null, null))

    /**
     * Starts with every bit set, so the binding counts as pending until init replaces the flags
     * with 0x4; every read and write happens under the binding's lock.
     */
    var mDirtyFlags: Long = -1L

    /** The text fields, each with the view-model value it shows and sets. */
    private val textFields: List<Pair<TextView, (SponsorshipFormViewModel) -> MutableLiveData<String>>> = listOf(
            cityDropdown to { it.profileSpinnerValue },
            secondDropdown to { it.homeTypeSpinnerValue },
            firstDropdown to { it.civilitySpinnerValue },
            firstNameInput to { it.firstNameInput },
            lastNameInput to { it.nameInput },
            idInput to { it.addressInput },
            notesInput to { it.postCodeInput },
            cityInput to { it.cityInput },
            phoneInput to { it.phoneInput },
            emailInput to { it.mailInput },
    )

    /** The check boxes, with the view-model value each shows and sets. */
    private val checkBoxes: List<Pair<CheckBox, (SponsorshipFormViewModel) -> MutableLiveData<Boolean>>> = listOf(
            checkBoxOne to { it.personalDataAccepted },
            checkBoxTwo to { it.termsAccepted },
    )

    /** The field layouts, with the validator whose error each shows. */
    private val errorLayouts: List<Pair<TextInputLayout, (SponsorshipFormViewModel) -> LiveData<String?>>> = listOf(
            surnameLayout to { it.sponsorFirstNameValidator.error },
            nameLayout to { it.sponsorNameValidator.error },
            addressLayout to { it.sponsorAddressValidator.error },
            postcodeLayout to { it.sponsorPostCodeValidator.error },
            phoneLayout to { it.sponsorTelephoneValidator.error },
            emailLayout to { it.sponsorMailValidator.error },
    )

    /**
     * Built in the same order as textFields, so listener i serves field i. Each listener looks up
     * the view model when it fires, so an edit made while none is set is dropped.
     */
    private val textListeners = textFields.map { (view, value) ->
        InverseBindingListener { viewModel?.let { value(it).value = TextViewBindingAdapter.getTextString(view) } }
    }

    private val checkListeners = checkBoxes.map { (view, value) ->
        InverseBindingListener { viewModel?.let { value(it).value = view.isChecked } }
    }

    init {
        (bindings[0] as LinearLayout).setTag(null)
        for (index in 1 until 30) {
            (bindings[index] as View).setTag(null)
        }
        // Tagging the root lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are read and cleared in one locked step, so a change that arrives while this pass
        // runs sets fresh bits and is bound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var slot = 0
        // Each call takes the next observation slot, so slots follow call order: the ten text
        // fields take 0 to 9, the check boxes 10 and 11, the error layouts 12 to 17, the radios 18
        // to 20, giftSelected 21 and formValid 22. Reordering or inserting a pair shifts every
        // later slot.
        fun <T> observed(data: LiveData<T>?): T? {
            updateLiveDataRegistration(slot++, data)
            return data?.value
        }
        textFields.forEach { (view, value) ->
            TextViewBindingAdapter.setText(view, observed(viewModel?.let(value)))
        }
        // With no view model every value is null, and safeUnbox turns a null Boolean into false:
        // boxes and radios show unchecked, the gift cards are gone and submit is disabled.
        checkBoxes.forEach { (view, value) ->
            CompoundButtonBindingAdapter.setChecked(view, ViewDataBinding.safeUnbox(observed(viewModel?.let(value))))
        }
        errorLayouts.forEach { (layout, error) ->
            layout.error = observed(viewModel?.let(error))
        }
        firstRadio.isChecked = ViewDataBinding.safeUnbox(observed(viewModel?.isSubscription))
        secondRadio.isChecked = ViewDataBinding.safeUnbox(observed(viewModel?.isSafebox))
        thirdRadio.isChecked = ViewDataBinding.safeUnbox(observed(viewModel?.isKeybox))
        val giftCardsVisibility = if (ViewDataBinding.safeUnbox(observed(viewModel?.giftSelected))) View.VISIBLE else View.GONE
        listOf(firstCard, secondCard, thirdCard).forEach { it.visibility = giftCardsVisibility }
        submitButton.isEnabled = ViewDataBinding.safeUnbox(observed(viewModel?.formValid))
        // Listeners are installed only on a full rebind, the 0x4 set by init's invalidateAll.
        // Because they look up the view model when they fire, a new view model (0x2) needs no new
        // listeners.
        if (dirtyFlags and 0x4L != 0L) {
            textFields.forEachIndexed { index, (view, _) ->
                TextViewBindingAdapter.setTextWatcher(view, null, null, null, textListeners[index])
            }
            checkBoxes.forEachIndexed { index, (view, _) ->
                CompoundButtonBindingAdapter.setListeners(view, null, checkListeners[index])
            }
            // The group hands the picked button to the view model; which radios end up checked
            // still comes from the three observed flags on the next rebind.
            optionGroup.setOnCheckedChangeListener { group, checkedId ->
                this.viewModel?.onGiftTypeSelected(group, group.findViewById(checkedId))
            }
        }
    }

    override fun setViewModel(viewModel: SponsorshipFormViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // 5 is the same id setVariable accepts, so observers of that property hear of the new view
        // model.
        notifyPropertyChanged(5)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> setViewModel(variable as SponsorshipFormViewModel?)
            else -> return false
        }
        return true
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces rather than adds bits; this is enough because every pass binds all values,
            // and 0x4 only adds the listeners.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        // Only a change reported under field id 0 marks the form dirty; returning true lets
        // ViewDataBinding schedule the rebind, and other ids are ignored.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }
}
